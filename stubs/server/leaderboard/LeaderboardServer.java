// Stand-in for the game's leaderboard web service at leaderboard.example (todaytopscore.php,
// yesterdaytopscore.php, submitscore.php). Listens on port 80 of the address that leaderboard.example
// names (127.0.0.1, through the hosts file the tests hand the JVM) and keeps the entries
// with their dates in a plain text file (one line each: date gamecode username mobilenumber
// score, URL-encoded), read at start and appended to on each submission.
package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer
{
	private final Path file;
	private final List<String[]> entries = new ArrayList<>();
	private HttpServer server;

	public LeaderboardServer() throws IOException
	{
		this(Paths.get(System.getProperty("leaderboard.file", "target/leaderboard.txt")));
	}

	public LeaderboardServer(Path file) throws IOException
	{
		this.file = file;
		if (Files.exists(file))
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8))
				if (!line.isEmpty())
				{
					String[] e = line.split(" ", -1);
					for (int i = 0; i < e.length; i++)
						e[i] = URLDecoder.decode(e[i], StandardCharsets.UTF_8);
					entries.add(e);
				}
	}

	public void start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("leaderboard.example"), 80), 0);
		server.createContext("/todaytopscore.php", ex -> answer(ex, top(query(ex).get("gamecode"), LocalDate.now())));
		server.createContext("/yesterdaytopscore.php", ex -> answer(ex, top(query(ex).get("gamecode"), LocalDate.now().minusDays(1))));
		server.createContext("/submitscore.php", ex -> {
			Map<String, String> q = query(ex);
			submit(q.get("gamecode"), q.get("username"), q.get("mobilenumber"), q.get("score"));
			answer(ex, "1");
		});
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	// The entries of one game on one day, best score first.
	public synchronized List<String[]> entries(String gameCode, LocalDate day)
	{
		List<String[]> list = new ArrayList<>();
		for (String[] e : entries)
			if (e[0].equals(day.toString()) && e[1].equals(gameCode))
				list.add(e);
		list.sort(Comparator.comparingLong((String[] e) -> number(e[4])).reversed());
		return list;
	}

	private synchronized void submit(String gameCode, String name, String phone, String score) throws IOException
	{
		String[] e = {LocalDate.now().toString(), gameCode, name, phone, score};
		StringBuilder line = new StringBuilder();
		for (String s : e)
			line.append(line.length() == 0 ? "" : " ").append(URLEncoder.encode(s, StandardCharsets.UTF_8));
		Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		entries.add(e);
	}

	private String top(String gameCode, LocalDate day)
	{
		StringBuilder json = new StringBuilder("[");
		for (String[] e : entries(gameCode, day))
			json.append(json.length() == 1 ? "" : ",").append("{\"username\":").append(quote(e[2]))
				.append(",\"score\":").append(quote(e[4])).append(",\"mobilenumber\":").append(quote(e[3])).append("}");
		return json.append("]").toString();
	}

	private static long number(String s)
	{
		try { return Long.parseLong(s.trim()); } catch (NumberFormatException ex) { return 0; }
	}

	private static String quote(String s)
	{
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	private static Map<String, String> query(HttpExchange ex)
	{
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String kv : raw.split("&"))
			{
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static void answer(HttpExchange ex, String body) throws IOException
	{
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(b); }
	}
}
