/*
 * Robolectric tests for achievements, the daily distance target and progress saved across
 * launches, played through GameActivity via GameDriver with no leaderboard file. GameActivity
 * keeps its counters in statics, which survive between tests in one JVM, so newProcess zeroes them
 * before each test. The relaunch test also calls newProcess partway through, after destroying the
 * first activity. Achievement states are read from one-letter preference keys, and totals from
 * their named keys.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Achievements, the daily target and saved progress, played through GameActivity (J7, J22, J33). */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest
{
	/** The statics a new process starts at zero; these tests share one process. */
	private static final String[] STATICS = { "earnedCoins", "playedGames", "totalKilledZombies", "totalDistance",
			"totalSaveMeOptions", "distanceTravelled", "unlockedGuns", "targetBool" };
	/**
	 * The same preferences file the game writes, read here as strings.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("zombiedash", Context.MODE_PRIVATE);
	private GameDriver d;

	@Before
	public void newProcess() throws Exception
	{
		for (String name : STATICS)
		{
			Field f = GameActivity.class.getDeclaredField(name);
			f.setAccessible(true);
			// boolean fields get false and the rest get 0, which Field.set unboxes into the
			// field's type.
			f.set(null, f.getType() == boolean.class ? (Object) false : (Object) 0);
		}
	}

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	private void launch() throws Exception
	{
		d = new GameDriver(null);
		d.toMenu();
	}

	/** Menu, new game, Play: the run starts, or the target dialog comes first. */
	private void play() throws Exception
	{
		// Taps by sprite object rather than by field name.
		d.tap(d.game.newgameSprite);
		d.tap((AnimatedSprite) d.field("playButton"));
		// One frame lets either the target dialog or the run appear.
		d.frames(1);
	}

	/** Play, then OK on the target dialog. */
	private void acceptTarget() throws Exception
	{
		play();
		assertTrue(d.game.targetBgSprite.isVisible());
		// The spaces around the number make it match as a whole number in the description.
		assertTrue(GameDriver.text(d.game.commonDescText).contains(" " + Utilities.targetDistance + " "));
		d.tap(d.game.taskOkButton);
		d.frames(1);
	}

	private String pref(String key)
	{
		return prefs.getString(key, null);
	}

	@Test
	public void dailyTargetIsShownFollowedAndPaidOnce() throws Exception
	{
		launch();
		acceptTarget();
		assertTrue(GameActivity.targetBool);
		assertFalse(d.game.targetBgSprite.isVisible());
		// The completion step below uses 1000, so 400 fills about 0.4 of the bar; the bounds allow
		// for rounding.
		d.set("distanceTravelled", 400);
		d.frames(3);
		assertTrue(d.game.flagSprite.isVisible());
		float part = d.game.progressBarSprite.getWidth() / d.game.progressBarBg.getWidth();
		assertTrue(part > 0.39f && part < 0.42f);
		d.set("distanceTravelled", 1000);
		d.frames(3);
		// Reaching 1000 shows the congratulations dialog and saves the 100-coin reward at once.
		assertTrue(d.game.targetBgSprite.isVisible());
		assertTrue(GameDriver.text(d.game.commonDescText).contains("1000"));
		assertEquals("100", pref("totalCoins"));
		// OK closes the dialog, shows the bubble and clears targetBool without paying a second
		// time.
		d.tap(d.game.taskOkButton);
		d.frames(2);
		assertFalse(d.game.targetBgSprite.isVisible());
		assertTrue(d.game.bubbleSprite.isVisible());
		assertFalse(GameActivity.targetBool);
		assertEquals("100", pref("totalCoins"));
	}

	@Test
	public void backOnCongratulationsDoesNotPayAgainNextRun() throws Exception
	{
		launch();
		acceptTarget();
		d.set("distanceTravelled", 1000);
		d.frames(3);
		assertEquals("100", pref("totalCoins"));
		// Back from the congratulations goes to the menu, and the next run shows no dialog and
		// pays nothing.
		d.back();
		assertEquals("menuScene", d.sceneName());
		play();
		d.frames(3);
		assertFalse(d.game.targetBgSprite.isVisible());
		assertEquals("100", pref("totalCoins"));
	}

	@Test
	public void achievementUnlocksWithAlertBadgeAndGlow() throws Exception
	{
		launch();
		acceptTarget();
		assertEquals(null, pref("A"));
		// 25 zombies in a run unlocks A, saved as "1".
		d.set("totalZombies", 25);
		d.frames(3);
		assertEquals("1", pref("A"));
		assertTrue(d.game.unlockedAlertText1.isVisible());
		// The alert must hide by itself within 3 s.
		long end = System.currentTimeMillis() + 3000;
		while (d.game.unlockedAlertText1.isVisible() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertFalse(d.game.unlockedAlertText1.isVisible());
		// Back pauses the run and the menu button leaves it; the menu then shows one pending
		// achievement and the glow.
		d.back();
		d.tap(d.game.menuButton);
		assertEquals("menuScene", d.sceneName());
		assertEquals("1", GameDriver.text(d.game.achievementAlertText));
		assertTrue(d.game.achievementsGlowSprite.isVisible());
	}

	@Test
	public void aSecondUnlockWithinTheFirstAlertsSecondShowsItsAlertToo() throws Exception
	{
		// Nine saved games plus the one counted on OK unlocks D; raising totalDistance to 10000
		// then unlocks K while D's alert still shows.
		prefs.edit().putString("regTime", Long.toString(System.currentTimeMillis())).putString("playedGames", "9")
				.putString("totalDistance", "9995").commit();
		launch();
		acceptTarget();
		assertEquals("1", pref("D"));
		assertTrue(d.game.unlockedAlertText1.isVisible());
		d.set("totalDistance", 10000);
		d.frames(2);
		assertEquals("1", pref("K"));
		assertTrue(d.game.unlockedAlertText1.isVisible());
	}

	@Test
	public void allAchievementsUnlocksOnceTheRestAreAndWaitsToBeCollected() throws Exception
	{
		SharedPreferences.Editor e = prefs.edit().putString("regTime", Long.toString(System.currentTimeMillis()));
		// With A through T saved as "2", the last one, U, unlocks as "1".
		for (char c = 'A'; c <= 'T'; c++)
			e.putString(String.valueOf(c), "2");
		e.commit();
		launch();
		acceptTarget();
		d.frames(2);
		assertEquals("1", pref("U"));
	}

	@Test
	public void progressSurvivesRelaunchAndTheNextDayGetsANewTarget() throws Exception
	{
		launch();
		acceptTarget();
		d.set("ladyUnlocked", 1);
		d.set("totalKilledZombies", 7);
		d.set("distanceTravelled", 1234);
		d.frames(3);
		// The activity is destroyed and the statics zeroed, as in a new process; a regTime older
		// than fixedTime by one second makes the launch a new day.
		d.controller.pause().stop().destroy();
		d.stop();
		newProcess();
		prefs.edit().putString("regTime", Long.toString(System.currentTimeMillis() - Utilities.fixedTime - 1000)).commit();
		launch();
		// 1234 is the saved best, and 100 coins were paid when the run passed the 1000 target.
		assertTrue(GameDriver.text(d.game.menuBestDistanceText), GameDriver.text(d.game.menuBestDistanceText).endsWith("\n1234"));
		assertTrue(GameDriver.text(d.game.menuTotalCoinsText).endsWith("\n100"));
		assertEquals(1, d.field("ladyUnlocked"));
		assertEquals("1", pref("M"));
		// Two achievements wait on the menu.
		assertEquals("2", GameDriver.text(d.game.achievementAlertText));
		assertEquals(1, d.field("playedGames"));
		assertEquals(7, d.field("totalKilledZombies"));
		int target = Integer.parseInt(pref("targetDistance"));
		// The new day's target lies between 1500 and 2000 in steps of 50, and regTime is renewed
		// within the last minute.
		assertTrue(target >= 1500 && target <= 2000 && target % 50 == 0);
		assertTrue(Long.parseLong(pref("regTime")) > System.currentTimeMillis() - 60000);
	}
}
