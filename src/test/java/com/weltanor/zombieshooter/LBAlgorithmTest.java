/*
 * Checks LBAlgorithm's yesterday and today leaderboards against entries that a local
 * LeaderboardServer serves from a temporary file. Each test adds its own entries to the ones made
 * in reset. load then writes the file, starts the server and fetches yesterday's board before
 * today's. Results are read from Utilities' static fields.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LBAlgorithmTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private LeaderboardServer server;
	/**
	 * The lines of the server's file, built up by entry and written once by load.
	 */
	private final StringBuilder data = new StringBuilder();

	@Before
	public void reset()
	{
		// These fields are static and outlive a test, so without this a test would see the counts
		// and winner left by the previous one.
		Utilities.todayPlayers = 0;
		Utilities.yesterdayPlayers = 0;
		Utilities.yestWnrName = Utilities.yestWnrNum = Utilities.yestWnrScore = "";
		// Six of today's entries, out of order, and one of another game.
		String[] scores = {"300", "900", "100", "700", "500", "800"};
		for (int i = 0; i < scores.length; i++)
			entry(0, Utilities.gameCode, "p" + scores[i], "55" + i, scores[i]);
		// A higher score under another game code must appear on neither board.
		entry(0, "OtherGame", "x", "1", "5000");
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	private void entry(int daysAgo, String game, String name, String phone, String score)
	{
		// One line holds the URL-encoded date, game, name, phone and score, separated by spaces. A
		// space inside a value becomes '+', keeping five fields; an empty value leaves two spaces
		// in a row.
		for (String s : new String[] {LocalDate.now().minusDays(daysAgo).toString(), game, name, phone})
			data.append(URLEncoder.encode(s, StandardCharsets.UTF_8)).append(' ');
		data.append(URLEncoder.encode(score, StandardCharsets.UTF_8)).append('\n');
	}

	private LBAlgorithm load() throws Exception
	{
		Path file = tmp.newFile().toPath();
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		server = new LeaderboardServer(file);
		server.start();
		LBAlgorithm lb = new LBAlgorithm(RuntimeEnvironment.getApplication());
		lb.getYesterdayLeaderBoard();
		lb.getTodayLeaderBoard();
		return lb;
	}

	@Test
	public void contestShowsTopFiveTodayAndYesterdaysWinner() throws Exception
	{
		// Both entries are dated yesterday. The higher score, 650, must be the winner, and both
		// count toward yesterdayPlayers.
		entry(1, Utilities.gameCode, "Old", "111", "400");
		entry(1, Utilities.gameCode, "Winner", "222", "650");
		LBAlgorithm lb = load();
		assertEquals(2, Utilities.yesterdayPlayers);
		assertEquals("Winner", Utilities.yestWnrName);
		assertEquals("222", Utilities.yestWnrNum);
		assertEquals("650", Utilities.yestWnrScore);
		assertTrue(lb.isContestEnabled());
		// There are six of today's entries but five players: with the contest on, the board keeps
		// the top five by score, so p100 drops out.
		assertEquals(5, Utilities.todayPlayers);
		assertArrayEquals(new String[] {"p900", "p800", "p700", "p500", "p300"}, Arrays.copyOf(Utilities.todayPlayerName, 5));
		assertArrayEquals(new String[] {"900", "800", "700", "500", "300"}, Arrays.copyOf(Utilities.todayTopScores, 5));
		assertEquals("551", Utilities.todayPhoneNumbers[0]);
	}

	@Test
	public void contestOverEntryDisablesContestAndShowsAllToday() throws Exception
	{
		// A yesterday entry named " ContestOver" with an empty phone and score; the test expects
		// it to turn the contest off.
		entry(1, Utilities.gameCode, " ContestOver", "", "");
		LBAlgorithm lb = load();
		assertFalse(lb.isContestEnabled());
		// With the contest off, all six of today's players are listed, lowest (p100) last.
		assertEquals(6, Utilities.todayPlayers);
		assertEquals("p100", Utilities.todayPlayerName[5]);
	}
}
