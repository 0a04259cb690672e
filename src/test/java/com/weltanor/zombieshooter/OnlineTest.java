/*
 * Robolectric tests drive GameActivity through GameDriver across the coin shop, in-app purchase,
 * the free-coins video, interstitial ads, the leaderboard and the daily reminder alarm. Before
 * each test, reset clears the shared statics and saved coins. A test may then queue leaderboard
 * rows with entry. launch writes those rows to a temporary file, hands the file to GameDriver and
 * goes to the menu. toShop and runToGameOver reach their screens by tapping named sprites, offline
 * makes the shadowed ConnectivityManager report a disconnected network, and stop tears the driver
 * down afterwards.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.android.vending.billing.IInAppBillingService;
import com.weltanor.zombieshooter.util.IabHelper;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest
{
	/**
	 * Gives each test a fresh file for its leaderboard rows, removed when the test ends.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Collects the rows written by entry, one per line, until launch writes them out.
	 */
	private final StringBuilder board = new StringBuilder();
	private GameDriver d;
	private GameActivity g;

	@Before
	public void reset()
	{
		// These statics outlive a single test in the shared JVM, so one test's player counts or
		// winner would otherwise show up in the next.
		Utilities.todayPlayers = Utilities.yesterdayPlayers = 0;
		Utilities.yestWnrName = Utilities.yestWnrNum = Utilities.yestWnrScore = "";
		Utilities.submitActivityBool = false;
		// Coins are kept in a static too; a new process starts from what is saved.
		app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE).edit().putString("totalCoins", "0").commit();
	}

	@After
	public void stop()
	{
		// d stays null in a test that never calls launch, such as the alarm test, which builds its
		// own activity.
		if (d != null)
			d.stop();
	}

	/**
	 * Each value is URL-encoded so a space inside it cannot split the space-separated row; for
	 * example entry(1, name, phone, "1500") appends yesterday's ISO date, the encoded game code,
	 * name and phone, then 1500 and a newline.
	 */
	private void entry(int daysAgo, String name, String phone, String score)
	{
		for (String s : new String[] {LocalDate.now().minusDays(daysAgo).toString(), Utilities.gameCode, name, phone})
			board.append(URLEncoder.encode(s, StandardCharsets.UTF_8)).append(' ');
		board.append(score).append('\n');
	}

	/** Launches with the leaderboard stand-in on the entries written so far, to the menu. */
	private void launch() throws Exception
	{
		// The file is written once here, so every entry call must come before launch.
		Path file = tmp.newFile().toPath();
		Files.write(file, board.toString().getBytes(StandardCharsets.UTF_8));
		d = new GameDriver(file);
		g = d.game;
		d.toMenu();
	}

	private String savedCoins()
	{
		// The null default tells a missing key apart from a saved "0".
		return app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE).getString("totalCoins", null);
	}

	private void toShop() throws Exception
	{
		d.tap("newgameSprite");
		d.tap("moreCoinsSprite");
		// Confirms the taps above really reached the shop before the test goes on.
		assertEquals("moreCoinsScene", d.sceneName());
	}

	/** From the menu: Play, the level's Play, the target's OK, a few frames, then the hero drops into a gap. */
	private void runToGameOver() throws Exception
	{
		d.tap("newgameSprite");
		d.tap("playButton");
		d.tap("taskOkButton");
		d.frames(30);
		// Moving the hero down to y 500, below the blocks, lets the game's own fall check end the
		// run within the next two frames.
		g.manSprite.setPosition(g.manSprite.getX(), 500);
		d.frames(2);
		assertTrue(d.visible("restartButton"));
	}

	private void offline()
	{
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is a Wi-Fi network in the DISCONNECTED state, so the game sees no live
		// connection when it asks for the active network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void moreCoinsShowsPacksPricesAndTotalAndBackReturns() throws Exception
	{
		// Seeded before launch so that the game reads 300 at startup.
		app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE).edit().putString("totalCoins", "300").commit();
		launch();
		toShop();
		// Expected pack size and price for each buy button index.
		String[][] packs = {{"5000", "$ 0.99"}, {"12500", "$ 1.99"}, {"25000", "$ 2.99"}};
		for (int i = 0; i < 3; i++)
		{
			assertEquals(packs[i][0], GameDriver.text(g.coinsNumberText[i]));
			assertEquals(packs[i][1], GameDriver.text(g.coinsCostText[i]));
			assertTrue(g.getMoreBGBuyBtns[i].isVisible());
		}
		// The label keeps two spaces between the words and the number.
		assertEquals("Total coins  300", d.text("getMoreTotalCoinsText"));
		d.tap("getMoreBack");
		assertEquals("levelScene", d.sceneName());
	}

	@Test
	public void buyOnUnpaidStoreAddsNothingAndToastsFailure() throws Exception
	{
		launch();
		toShop();
		// Array elements are tapped by position, 10 px inside the button's top-left corner, rather
		// than by field name.
		d.tap(g.getMoreBGBuyBtns[0].getX() + 10, g.getMoreBGBuyBtns[0].getY() + 10);
		d.frames(1);
		// No billing service is bound in this test, so the purchase fails with a toast and the
		// coin count, both held and shown, stays at zero.
		assertEquals(app.getString(R.string.complainMsg1), ShadowToast.getTextOfLatestToast());
		assertEquals(0, d.field("coins"));
		assertEquals("Total coins  0", d.text("getMoreTotalCoinsText"));
	}

	/** A store that sells every pack, signs with the test's key and records what is consumed. */
	static class PaidStore extends IInAppBillingService.Stub
	{
		/**
		 * The private half signs purchase data in sign; the public half is handed to the test's
		 * IabHelper.
		 */
		final KeyPair keys;
		/**
		 * Purchase tokens passed to consumePurchase, in call order.
		 */
		final List<String> consumed = new ArrayList<String>();

		PaidStore(KeyPair keys)
		{
			this.keys = keys;
		}

		String sign(String data) throws Exception
		{
			// Produces a SHA1withRSA signature over the UTF-8 bytes, Base64 without line breaks,
			// which is the form sent back as INAPP_DATA_SIGNATURE.
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initSign(keys.getPrivate());
			s.update(data.getBytes("UTF-8"));
			return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
		}

		public int isBillingSupported(int v, String p, String t)
		{
			// 0 is the billing OK response, so helper setup succeeds.
			return 0;
		}

		public Bundle getBuyIntent(int v, String p, String sku, String t, String payload)
		{
			Bundle b = new Bundle();
			// The helper launches this PendingIntent for the purchase flow; Robolectric records it
			// as the activity's last IntentSender request instead of running it. Newer platform
			// levels require a mutability flag.
			b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
			return b;
		}

		public Bundle getPurchases(int v, String p, String t, String cont)
		{
			Bundle b = new Bundle();
			// Empty lists mean the store reports nothing already owned.
			b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return b;
		}

		public int consumePurchase(int v, String p, String token)
		{
			// Records the token and answers 0, so consumption succeeds.
			consumed.add(token);
			return 0;
		}
	}

	@Test
	public void buyOnPaidStoreAddsPackSavesAndConsumes() throws Exception
	{
		launch();
		PaidStore store = new PaidStore(KeyPairGenerator.getInstance("RSA").generateKeyPair());
		// bindService requests that resolve to the Play store package are answered with this
		// binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "PaidStore"), store);
		// The game's helper holds a placeholder key; the test's helper verifies with the store's key.
		g.mHelper = new IabHelper(g, Base64.encodeToString(store.keys.getPublic().getEncoded(), Base64.NO_WRAP));
		// The listener ignores the setup result; the buy tap below checks the outcome instead.
		g.mHelper.startSetup(r -> {});
		toShop();
		d.tap(g.getMoreBGBuyBtns[1].getX() + 10, g.getMoreBGBuyBtns[1].getY() + 10);
		d.frames(1);
		// The recorded request code is passed back so the helper can match the result to its
		// pending purchase.
		ShadowActivity.IntentSenderRequest req = shadowOf(g).getLastIntentSenderRequest();
		// The product id names the 12500 pack bought by the second button; t1 is the token
		// expected to be consumed.
		String data = "{\"productId\":\"coins_12500\",\"developerPayload\":\"\",\"purchaseToken\":\"t1\"}";
		shadowOf(g).callOnActivityResult(req.requestCode, Activity.RESULT_OK, new Intent()
				.putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", store.sign(data)));
		d.frames(1);
		// Starting from the zero saved in reset, one verified purchase adds exactly 12500. The new
		// total is held, saved and shown, and the token is consumed once.
		assertEquals(12500, d.field("coins"));
		assertEquals("12500", savedCoins());
		assertEquals("Total coins  12500", d.text("getMoreTotalCoinsText"));
		assertEquals(List.of("t1"), store.consumed);
	}

	@Test
	public void freeCoinsVideoAddsFiftyAndOfflineToasts() throws Exception
	{
		launch();
		toShop();
		// With the network up, one frame after the tap adds 50 coins and saves them.
		d.tap("freeCoinsSprite");
		d.frames(1);
		assertEquals(50, d.field("coins"));
		assertEquals("50", savedCoins());
		assertEquals("Total coins  50", d.text("getMoreTotalCoinsText"));

		// Offline, the same tap only toasts, and the coins stay at 50.
		offline();
		d.tap("freeCoinsSprite");
		d.frames(1);
		assertEquals(app.getString(R.string.toastText1), ShadowToast.getTextOfLatestToast());
		assertEquals(50, d.field("coins"));
	}

	@Test
	public void interstitialLoadedAtStartShownOnLeaving() throws Exception
	{
		launch();
		InterstitialAd adMob = (InterstitialAd) d.field("adMobAd");
		// The interstitial is already loaded when the menu appears.
		assertTrue(adMob.isLoaded());
		// Two back presses leave the game; the ad is shown on the way out, so it no longer reports
		// loaded, and the activity finishes.
		d.back();
		d.back();
		assertFalse(adMob.isLoaded());
		assertTrue(g.isFinishing());
	}

	@Test
	public void thirdGameOverShowsFacebookInterstitialWhenLoaded() throws Exception
	{
		launch();
		// Two game overs have shown AdMob's interstitial; the third loads Facebook's, shown once loaded.
		Field count = GameActivity.class.getDeclaredField("adCount");
		count.setAccessible(true);
		count.setInt(g, 2);
		runToGameOver();
		// The first ad is left loaded, so it was not used on this game over.
		assertTrue(((InterstitialAd) d.field("adMobAd")).isLoaded());
		assertFalse(((com.facebook.ads.InterstitialAd) d.field("FbAd")).show());
	}

	@Test
	public void leaderboardShowsTodaysBestAndYesterdaysWinnerAndBackReturns() throws Exception
	{
		// Three scores today and two yesterday. Today's rows are expected by score, highest first,
		// and yesterday's best is expected as the winner.
		entry(0, "Ann", "9876543210", "700");
		entry(0, "Bob", "5551234", "900");
		entry(0, "Cy", "12345", "300");
		entry(1, "Win", "9998887776", "1500");
		entry(1, "Low", "1112223334", "20");
		launch();
		d.tap("lbBtnSprite");
		assertEquals("leaderBoardScene", d.sceneName());
		// Twenty frames give the board time to fill before it is read.
		d.frames(20);
		// Phones are masked to their first two and last two digits: 5551234 gives 55xxx34, and
		// 12345 gives 12x45.
		String[][] rows = {{"1", "Bob", "55xxx34", "900"}, {"2", "Ann", "98xxxxxx10", "700"}, {"3", "Cy", "12x45", "300"}};
		for (int i = 0; i < 3; i++)
		{
			assertEquals(rows[i][0], GameDriver.text(g.ranks[i]));
			assertEquals(rows[i][1], GameDriver.text(g.highScorers[i]));
			assertEquals(rows[i][2], GameDriver.text(g.phoneNumbers[i]));
			assertEquals(rows[i][3], GameDriver.text(g.topScoreValues[i]));
		}
		// With three entries, the fourth row stays blank.
		assertEquals("", GameDriver.text(g.ranks[3]));
		assertEquals("Win", d.text("yestWnrName"));
		assertEquals("99xxxxxx76", d.text("yestWnrPhoneNum"));
		assertEquals("1500", d.text("yestWnrHighScore"));
		// The winner badge shows because yesterday has an entry.
		assertTrue(d.visible("youWonSprite"));
		d.tap("lbBackSprite");
		assertEquals("menuScene", d.sceneName());
	}

	@Test
	public void noWinnerYesterdayShowsTenOfElevenTodayWithoutWinnerPanel() throws Exception
	{
		// Scores run from 10 for p1 to 110 for p11. The top ten are p11 down to p2, so p2 holds
		// rank 10 and p1 is dropped; with nothing from yesterday, the winner panel stays hidden.
		for (int i = 1; i <= 11; i++)
			entry(0, "p" + i, "55500" + i, "" + i * 10);
		launch();
		d.tap("lbBtnSprite");
		d.frames(20);
		assertEquals("leaderBoardScene", d.sceneName());
		assertEquals("10", GameDriver.text(g.ranks[9]));
		assertEquals("p2", GameDriver.text(g.highScorers[9]));
		assertFalse(d.visible("youWonSprite"));
		assertEquals("", d.text("yestWnrName"));
	}

	@Test
	public void submitAfterGameOverStoresDistanceThenLeaderboardThenGameOverPanel() throws Exception
	{
		launch();
		runToGameOver();
		d.tap("submitScoreBtn");
		// The submit button opens SubmitActivity; its intent is taken so the screen can be built
		// with the same extras.
		Intent started = shadowOf(g).getNextStartedActivity();
		assertEquals(SubmitActivity.class.getName(), started.getComponent().getClassName());
		SubmitActivity s = Robolectric.buildActivity(SubmitActivity.class, started).setup().get();
		((EditText) s.findViewById(R.id.editText1)).setText("Ann");
		((EditText) s.findViewById(R.id.editText2)).setText("9876543210");
		// The loop below pumps the main looper every 20 ms, for at most 5 s, until the screen
		// finishes.
		s.findViewById(R.id.button1).performClick();
		// the score is sent in the background, which closes the screen when done
		for (long end = System.currentTimeMillis() + 5000; !s.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(s.isFinishing());
		// Stored rows follow the same order as entry, so index 4 is the score, which must equal
		// the run's distance.
		List<String[]> stored = d.server.entries(Utilities.gameCode, LocalDate.now());
		assertEquals(1, stored.size());
		assertEquals("" + d.field("distanceTravelled"), stored.get(0)[4]);
		assertEquals(":  " + stored.get(0)[4], d.text("gameOverDistanceText"));

		// Coming back to the game after the submit screen opens the leaderboard with the new
		// score; back from there returns to the game-over panel.
		d.controller.pause().resume();
		assertEquals("leaderBoardScene", d.sceneName());
		d.frames(20);
		assertEquals("Ann", GameDriver.text(g.highScorers[0]));
		d.back();
		assertEquals("gameScene", d.sceneName());
		assertTrue(d.visible("restartButton"));
	}

	@Test
	public void startSetsAlarmForNext2030WhoseNotificationOpensTheGame() throws Exception
	{
		// The activity is only created, not driven by GameDriver, so d stays null and stop does
		// nothing.
		g = Robolectric.buildActivity(GameActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) g.getSystemService(Context.ALARM_SERVICE));
		// Creation schedules exactly one alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		long ahead = alarm.triggerAtTime - System.currentTimeMillis();
		// The alarm is the next 20:30, so it is never in the past and at most one day ahead; after
		// 20:30 it falls on the next day.
		assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);

		// Firing the alarm sends its PendingIntent, and idling the looper delivers it, which
		// starts MyAlarmService.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> services = shadowOf(app).getAllStartedServices();
		// The last started service is the one the alarm started.
		Intent service = services.get(services.size() - 1);
		assertEquals(MyAlarmService.class.getName(), service.getComponent().getClassName());
		// Runs onStartCommand with flags 0 and start id 1, which posts the notification.
		Robolectric.buildService(MyAlarmService.class, service).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals(app.getString(R.string.app_fullName), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.notificationText), n.extras.getString(Notification.EXTRA_TEXT));
		// Sending the notification's content intent must start GameActivity again.
		n.contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
	}
}
