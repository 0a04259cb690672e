/*
 * Robolectric tests for pausing and resuming, the sound switch, the paid save-me revive, the
 * game-over panel with restart and menu, and continuing a run from the menu. Each test launches
 * GameDriver without a leaderboard file. toTarget seeds saved coins and a best distance of 2, then
 * taps through to the target dialog, and run accepts that dialog and plays 20 frames. hit and die
 * end a life through the game's own collision and fall checks. paused and assertControlsWork check
 * the state the game is in after each step.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;


import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 10: pause and resume, sound on/off, save me, game over and try again, continue (J15-J19). */
@RunWith(RobolectricTestRunner.class)
public class PauseGameOverTest
{
	private GameDriver d;
	/**
	 * Same preferences file the game saves to, so tests can seed and read coins and best distance.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zombiedash", Context.MODE_PRIVATE);

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	/** From the launch to the target dialog: Play on the menu, the level's play button. */
	private void toTarget(int savedCoins) throws Exception
	{
		// A best distance of 2 is beaten by any real run, so the game-over test can expect the new
		// distance to be saved as the best.
		prefs.edit().putString("totalCoins", Integer.toString(savedCoins)).putString("bestDistance", "2").commit();
		// null means no leaderboard file is given.
		d = new GameDriver(null);
		d.toMenu();
		d.tap("newgameSprite");
		d.until("levelScene");
		d.tap("playButton");
		d.until("gameScene");
	}

	/** From the launch to a running game: the target dialog, then its OK. */
	private void run(int savedCoins) throws Exception
	{
		toTarget(savedCoins);
		d.tap("taskOkButton");
		d.frames(20);
	}

	private Shape shape(String field) throws Exception
	{
		return (Shape) d.field(field);
	}

	private int num(String field) throws Exception
	{
		return (Integer) d.field(field);
	}

	private boolean flag(String field) throws Exception
	{
		return (Boolean) d.field(field);
	}

	/** Runs into a spike with one life left; the game's rules do the rest. */
	private void hit() throws Exception
	{
		// With one life left, the spike moved onto the hero and shown takes that life on the next
		// frame's collision check.
		d.set("lifes", 1);
		Shape spike = ((Shape[]) d.field("spikeArray"))[0];
		spike.setPosition(d.game.manSprite.getX(), d.game.manSprite.getY());
		spike.setVisible(true);
		((int[]) d.field("spikeValues"))[0] = 1;
		d.frames(1);
	}

	/** Falls into a gap: the hero is moved below the screen and the game's rules do the rest. */
	private void die() throws Exception
	{
		// y 490 lies below the blocks, so the next frames treat the hero as fallen.
		d.game.manSprite.setPosition(d.game.manSprite.getX(), 490);
		d.frames(2);
	}

	private boolean paused() throws Exception
	{
		// True only when the flag is set and all four sprites of the pause panel show.
		return flag("bsuspend") && d.visible("pauseText") && d.visible("pauseButton") && d.visible("menuButton") && d.visible("SoundButton");
	}

	/** Frames until the hero stands on a block, so that a jump can start. */
	private void land() throws Exception
	{
		// downBool is true while the hero is falling; the 120-frame cap keeps the loop from
		// running forever.
		for (int i = 0; i < 120 && flag("downBool"); i++)
			d.frames(1);
	}

	/** Jump rises, fire shows a bullet, pause pauses. */
	private void assertControlsWork() throws Exception
	{
		land();
		float y = d.game.manSprite.getY();
		// A y value that gets smaller after four frames means the hero rose; the button is
		// released before firing.
		d.touch(shape("jumpSprite"), MotionEvent.ACTION_DOWN);
		d.frames(4);
		assertTrue("jump", d.game.manSprite.getY() < y);
		d.touch(shape("jumpSprite"), MotionEvent.ACTION_UP);
		// After one shot, exactly one visible bullet is expected.
		assertEquals("fire", 1, bullets());
		d.tap("pauseButtonSprite");
		assertTrue("pause", paused());
	}

	private int bullets() throws Exception
	{
		// Counts every visible bullet after a single tap, so a paused game gives 0.
		d.tap("shootButton");
		int n = 0;
		for (AnimatedSprite b : (AnimatedSprite[]) d.field("bulletSprite"))
			n += b.isVisible() ? 1 : 0;
		return n;
	}

	/** Frames until the field's sprite shows, within 3 s (the save-me countdown runs on a Timer thread). */
	private void untilVisible(String field) throws Exception
	{
		// Polls every 50 ms and runs one frame each time; after 3 s the assertion fails with the
		// field's name.
		long end = System.currentTimeMillis() + 3000;
		while (!d.visible(field) && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
			d.frames(1);
		}
		assertTrue(field, d.visible(field));
	}

	@Test
	public void pauseAndResumeByButtonBackAndBackground() throws Exception
	{
		run(40);
		// 40 saved plus 7 gives 47, which pausing and resuming must leave unchanged.
		d.set("coins", num("coins") + 7);
		d.tap("pauseButtonSprite");
		assertTrue(paused());
		assertEquals(47, num("coins"));
		// Firing while paused shows no bullet.
		assertEquals(0, bullets());
		d.tap("pauseButton");
		assertFalse(flag("bsuspend"));
		assertFalse(d.visible("pauseText"));
		// the Menu button is gone with the panel: a tap at its place leaves the run going
		d.tap("menuButton");
		assertEquals("gameScene", d.sceneName());
		// Back toggles pause on and back off.
		d.back();
		assertTrue(paused());
		d.back();
		assertFalse(flag("bsuspend"));
		// A full trip to the background and back leaves the game paused.
		d.controller.windowFocusChanged(false).pause().stop().restart().resume().windowFocusChanged(true);
		assertTrue(paused());
		d.tap("pauseButton");
		// the Sound button is gone with the panel too: a tap at its place leaves the sound on
		d.tap("SoundButton");
		assertEquals(0, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		// Twelve pause and resume cycles must end unpaused, with the controls still working.
		for (int i = 0; i < 12; i++)
		{
			d.tap("pauseButtonSprite");
			d.tap("pauseButton");
		}
		assertFalse(flag("bsuspend"));
		assertControlsWork();
		assertEquals(47, num("coins"));
	}

	@Test
	public void focusLostOnTheTargetDialogLeavesItAndOkCountsTheGame() throws Exception
	{
		toTarget(0);
		// The game is counted on OK, not when the dialog opens; losing focus on the dialog shows
		// no pause panel.
		int played = num("playedGames");
		d.controller.windowFocusChanged(false);
		assertFalse(d.visible("pauseText"));
		d.tap("taskOkButton");
		assertEquals(played + 1, num("playedGames"));
		assertTrue(GameActivity.targetBool);
	}

	@Test
	public void soundButtonSwitchesSoundAndMusic() throws Exception
	{
		run(0);
		d.tap("pauseButtonSprite");
		d.tap("SoundButton");
		// Tile 1 marks sound off and tile 0 sound on.
		assertEquals(1, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		d.tap("pauseButton");
		Sound jump = (Sound) d.field("heroJumpStart");
		land();
		d.touch(shape("jumpSprite"), MotionEvent.ACTION_DOWN);
		// With sound off, the jump sound does not play.
		assertFalse(GameDriver.playing(jump));
		d.touch(shape("jumpSprite"), MotionEvent.ACTION_UP);
		die();
		assertTrue(d.visible("restartButton"));
		// The off state carries over to the game-over panel, where the button can switch sound
		// back on.
		assertEquals(1, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		d.tap("SoundButton");
		assertEquals(0, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		d.tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		// Once sound is back on, the menu music plays.
		assertTrue(((Music) d.field("bgMusic")).isPlaying());
	}

	@Test
	public void saveMeRevivesForCoinsAndDoublesThePrice() throws Exception
	{
		run(350);
		// 350 coins against a price of 100.
		d.set("saveMeCoins", 100);
		hit();
		untilVisible("saveMeBGSprite");
		assertEquals("100", d.text("saveMeCoinsText"));
		long end = System.currentTimeMillis() + 2500;
		while (!d.text("saveMeCountText").equals("9") && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals("9", d.text("saveMeCountText"));
		// Paying revives the hero: 350 drops to 250 and is saved, one life remains, the bubble
		// shows and the run goes on.
		d.tap("saveMeBGSprite");
		assertFalse(d.visible("saveMeBg"));
		assertEquals(250, num("coins"));
		assertEquals("250", prefs.getString("totalCoins", null));
		assertEquals(1, num("lifes"));
		assertTrue(d.visible("bubbleSprite"));
		assertFalse(flag("bsuspend") || flag("tryAgainBool"));
		d.frames(5);
		assertTrue(d.game.manSprite.isVisible());

		// The second death in the run asks twice as much, 200; cancelling goes to game over
		// without charging, so 250 stays saved.
		die();
		assertEquals("200", d.text("saveMeCoinsText"));
		d.tap("saveMeCancel");
		assertTrue(d.visible("restartButton"));
		assertEquals("250", prefs.getString("totalCoins", null));

		d.tap("restartButton");
		d.frames(5);
		die();
		// After a restart the price is back to 100.
		assertEquals("100", d.text("saveMeCoinsText"));
		// A count of 1 makes the countdown run out at once, so game over follows without payment.
		d.set("saveMeTime", 1);
		untilVisible("restartButton");
		assertFalse(d.visible("saveMeBg"));
		assertEquals(250, num("coins"));
	}

	@Test
	public void gameOverShowsTheRunAndRestartOrMenuFollow() throws Exception
	{
		run(0);
		// Forty frames move the run past the seeded best distance of 2.
		d.frames(40);
		die();
		assertFalse(d.visible("saveMeBg"));
		assertTrue(d.visible("restartButton") && d.visible("tryAgainText") && d.visible("menuButton"));
		int distance = num("distanceTravelled");
		assertTrue(distance > 2);
		// The coin line shows the totalZombies count.
		assertEquals(":  " + num("totalZombies"), d.text("gameOverCoinText"));
		assertEquals(":  " + distance, d.text("gameOverDistanceText"));
		assertEquals(":  " + distance, d.text("gameOverBestDistanceText"));
		assertEquals(Integer.toString(distance), prefs.getString("bestDistance", null));

		// the restart asks for one interstitial
		InterstitialAd ad = (InterstitialAd) d.field("adMobAd");
		// Counts loads; the ad is shown first so that the restart has to request exactly one new
		// load.
		int[] loads = { 0 };
		ad.setAdListener(new AdListener() { @Override public void onAdLoaded() { loads[0]++; } });
		ad.show();
		d.tap("restartButton");
		assertFalse(d.visible("restartButton") || flag("bsuspend") || flag("tryAgainBool"));
		assertEquals(0, num("distanceTravelled"));
		// Restart resets the distance to 0 and the lives to 3.
		assertEquals(3, num("lifes"));
		d.frames(5);
		assertEquals(1, loads[0]);
		assertControlsWork();
		// assertControlsWork leaves the game paused, so it is resumed before dying; after a game
		// over, the menu offers no Continue.
		d.tap("pauseButton");
		die();
		d.tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		assertFalse(d.visible("continueSprite"));
	}

	@Test
	public void continueGoesOnWithTheSameRun() throws Exception
	{
		run(0);
		// Coins start at 0, so 5 after continuing shows the same run kept its coins, and the
		// distance is checked the same way.
		d.set("coins", num("coins") + 5);
		d.tap("pauseButtonSprite");
		int distance = num("distanceTravelled");
		d.tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		assertTrue(d.visible("continueSprite"));
		d.tap("continueSprite");
		assertEquals("gameScene", d.sceneName());
		assertFalse(flag("bsuspend") || d.visible("pauseText"));
		assertEquals(distance, num("distanceTravelled"));
		assertEquals(5, num("coins"));
		d.frames(5);
		assertControlsWork();
	}
}
