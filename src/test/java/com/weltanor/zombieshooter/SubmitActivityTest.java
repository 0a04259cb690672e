/*
 * Starts a LeaderboardServer on a fresh temporary file before each test and drives SubmitActivity
 * through its name and phone fields and its buttons. It then reads back what the server stored
 * under the game code for today. Utilities.todaysDistance is set to 1234 first, and a stored
 * entry's distance must match it. The tests cover a sent score, an empty name, a missing number
 * confirmed through a dialog, a slow server, and closing without sending.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.List;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private LeaderboardServer server;

	@Before
	public void startServer() throws Exception
	{
		// A new file for each test means no entries carry over between tests, so stored() starts
		// empty.
		server = new LeaderboardServer(tmp.newFile().toPath());
		server.start();
		Utilities.todaysDistance = 1234;
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	/**
	 * Fills the name field (editText1) and phone field (editText2), then clicks the send button
	 * (button1); it returns at once without waiting for any background send.
	 */
	private SubmitActivity submit(String name, String phone)
	{
		SubmitActivity a = Robolectric.buildActivity(SubmitActivity.class).setup().get();
		((EditText) a.findViewById(R.id.editText1)).setText(name);
		((EditText) a.findViewById(R.id.editText2)).setText(phone);
		a.findViewById(R.id.button1).performClick();
		return a;
	}

	private List<String[]> stored()
	{
		// In each entry, index 2 holds the name, 3 the phone and 4 the distance, as the assertions
		// read them.
		return server.entries(Utilities.gameCode, LocalDate.now());
	}

	/** Whether the screen closes within 5 s: the score is sent in the background, which closes it when done. */
	private static boolean closes(SubmitActivity a) throws Exception
	{
		// Idling the main looper every 20 ms runs whatever the background send posts back. Without
		// it, the activity could never reach finishing inside the 5 s limit.
		for (long end = System.currentTimeMillis() + 5000; !a.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
		return a.isFinishing();
	}

	@Test
	public void submitStoresScoreAndFinishes() throws Exception
	{
		SubmitActivity a = submit("Ann Lee", "555123");
		assertTrue(closes(a));
		assertEquals(1, stored().size());
		String[] e = stored().get(0);
		assertEquals("Ann Lee", e[2]);
		assertEquals("555123", e[3]);
		// This is the 1234 put into Utilities.todaysDistance in startServer.
		assertEquals("1234", e[4]);
	}

	@Test
	public void emptyNameToastsAndSendsNothing()
	{
		SubmitActivity a = submit("", "555123");
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
		assertFalse(a.isFinishing());
	}

	@Test
	public void noNumberAsksThenYesSubmitsWithoutNumber() throws Exception
	{
		// A leftover number is set so the test shows that an empty phone is sent empty rather than
		// replaced by it.
		Utilities.playerNumber = "999"; // left from an earlier submission
		SubmitActivity a = submit("Bob", "");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(stored().isEmpty());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(closes(a));
		assertEquals("Bob", stored().get(0)[2]);
		// The comparison is made after trimming, so only whitespace may stand in the stored phone
		// field.
		assertEquals("", stored().get(0)[3].trim());
	}

	@Test
	public void aSlowServerLeavesTheScreenFree() throws Exception
	{
		// The test server is stopped and a plain socket on port 80 answers instead, waiting 3 s
		// before replying.
		server.stop();
		try (ServerSocket slow = new ServerSocket(80, 50, InetAddress.getByName("leaderboard.example")))
		{
			// answers the submission 3 s after it came
			new Thread(() -> {
				try (Socket s = slow.accept())
				{
					Thread.sleep(3000);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
				}
				catch (Exception e)
				{
				}
			}).start();
			SubmitActivity a = Robolectric.buildActivity(SubmitActivity.class).setup().get();
			((EditText) a.findViewById(R.id.editText1)).setText("Ann");
			((EditText) a.findViewById(R.id.editText2)).setText("555123");
			long start = System.currentTimeMillis();
			a.findViewById(R.id.button1).performClick();
			// The click must return within 1.5 s although the reply takes 3 s, so the send cannot
			// block the main thread; editText3 must be visible while it waits.
			assertTrue(System.currentTimeMillis() - start < 1500);
			assertTrue(a.findViewById(R.id.editText3).isShown());
			// The 5 s limit in closes() covers the 3 s reply delay.
			assertTrue(closes(a));
		}
	}

	@Test
	public void closeFinishesWithoutSending()
	{
		SubmitActivity a = Robolectric.buildActivity(SubmitActivity.class).setup().get();
		((EditText) a.findViewById(R.id.editText1)).setText("Ann");
		// Button2 closes the screen even with a name entered, and nothing reaches the server.
		a.findViewById(R.id.Button2).performClick();
		assertTrue(a.isFinishing());
		assertTrue(stored().isEmpty());
	}
}
