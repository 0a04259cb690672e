package com.weltanor.zombieshooter;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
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
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zombiedash", Context.MODE_PRIVATE);

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	/** From the launch to a running game: Play on the menu, the level's play button, the target's OK. */
	private void run(int savedCoins) throws Exception
	{
		prefs.edit().putString("totalCoins", Integer.toString(savedCoins)).putString("bestDistance", "2").commit();
		d = new GameDriver(null);
		d.toMenu();
		tap("newgameSprite");
		d.until("levelScene");
		tap("playButton");
		d.until("gameScene");
		tap("taskOkButton");
		d.frames(20);
	}

	private Shape shape(String field) throws Exception
	{
		return (Shape) d.field(field);
	}

	private boolean visible(String field) throws Exception
	{
		return shape(field).isVisible();
	}

	private void tap(String field) throws Exception
	{
		Shape s = shape(field);
		d.tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
		d.frames(1);
	}

	/** One finger event at the middle of the field's sprite. */
	private void touch(String field, int action) throws Exception
	{
		Shape s = shape(field);
		View view = ((ViewGroup) d.game.findViewById(android.R.id.content)).getChildAt(0);
		float x = (s.getX() + s.getWidth() / 2) * view.getWidth() / 720f, y = (s.getY() + s.getHeight() / 2) * view.getHeight() / 480f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private int num(String field) throws Exception
	{
		return (Integer) d.field(field);
	}

	private boolean flag(String field) throws Exception
	{
		return (Boolean) d.field(field);
	}

	private void set(String field, Object value) throws Exception
	{
		Field f = GameActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(d.game, value);
	}

	private static boolean playing(Sound s) throws Exception
	{
		Field f = Sound.class.getDeclaredField("mPlaying");
		f.setAccessible(true);
		return f.getBoolean(s);
	}

	/** Runs into a spike with one life left; the game's rules do the rest. */
	private void hit() throws Exception
	{
		set("lifes", 1);
		Shape spike = ((Shape[]) d.field("spikeArray"))[0];
		spike.setPosition(d.game.manSprite.getX(), d.game.manSprite.getY());
		spike.setVisible(true);
		((int[]) d.field("spikeValues"))[0] = 1;
		d.frames(1);
	}

	/** Falls into a gap: the hero is moved below the screen and the game's rules do the rest. */
	private void die() throws Exception
	{
		d.game.manSprite.setPosition(d.game.manSprite.getX(), 490);
		d.frames(2);
	}

	private boolean paused() throws Exception
	{
		return flag("bsuspend") && visible("pauseText") && visible("pauseButton") && visible("menuButton") && visible("SoundButton");
	}

	/** Frames until the hero stands on a block, so that a jump can start. */
	private void land() throws Exception
	{
		for (int i = 0; i < 120 && flag("downBool"); i++)
			d.frames(1);
	}

	/** Jump rises, fire shows a bullet, pause pauses. */
	private void assertControlsWork() throws Exception
	{
		land();
		float y = d.game.manSprite.getY();
		touch("jumpSprite", MotionEvent.ACTION_DOWN);
		d.frames(4);
		assertTrue("jump", d.game.manSprite.getY() < y);
		touch("jumpSprite", MotionEvent.ACTION_UP);
		assertEquals("fire", 1, bullets());
		tap("pauseButtonSprite");
		assertTrue("pause", paused());
	}

	private int bullets() throws Exception
	{
		tap("shootButton");
		int n = 0;
		for (AnimatedSprite b : (AnimatedSprite[]) d.field("bulletSprite"))
			n += b.isVisible() ? 1 : 0;
		return n;
	}

	private String text(String field) throws Exception
	{
		return GameDriver.text((ChangeableText) d.field(field));
	}

	/** Frames until the field's sprite shows, within 3 s (the save-me countdown runs on a Timer thread). */
	private void untilVisible(String field) throws Exception
	{
		long end = System.currentTimeMillis() + 3000;
		while (!visible(field) && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
			d.frames(1);
		}
		assertTrue(field, visible(field));
	}

	@Test
	public void pauseAndResumeByButtonBackAndBackground() throws Exception
	{
		run(40);
		set("coins", num("coins") + 7);
		tap("pauseButtonSprite");
		assertTrue(paused());
		assertEquals(47, num("coins"));
		assertEquals(0, bullets());
		tap("pauseButton");
		assertFalse(flag("bsuspend"));
		assertFalse(visible("pauseText"));
		// the Menu button is gone with the panel: a tap at its place leaves the run going
		tap("menuButton");
		assertEquals("gameScene", d.sceneName());
		d.back();
		assertTrue(paused());
		d.back();
		assertFalse(flag("bsuspend"));
		d.controller.pause();
		assertTrue(paused());
		d.controller.resume();
		tap("pauseButton");
		for (int i = 0; i < 12; i++)
		{
			tap("pauseButtonSprite");
			tap("pauseButton");
		}
		assertFalse(flag("bsuspend"));
		assertControlsWork();
		assertEquals(47, num("coins"));
	}

	@Test
	public void soundButtonSwitchesSoundAndMusic() throws Exception
	{
		run(0);
		tap("pauseButtonSprite");
		tap("SoundButton");
		assertEquals(1, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		tap("pauseButton");
		Sound jump = (Sound) d.field("heroJumpStart");
		land();
		touch("jumpSprite", MotionEvent.ACTION_DOWN);
		assertFalse(playing(jump));
		touch("jumpSprite", MotionEvent.ACTION_UP);
		die();
		assertTrue(visible("restartButton"));
		assertEquals(1, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		tap("SoundButton");
		assertEquals(0, ((AnimatedSprite) shape("SoundButton")).getCurrentTileIndex());
		tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		assertTrue(((Music) d.field("bgMusic")).isPlaying());
	}

	@Test
	public void saveMeRevivesForCoinsAndDoublesThePrice() throws Exception
	{
		run(350);
		set("saveMeCoins", 100);
		hit();
		untilVisible("saveMeBGSprite");
		assertEquals("100", text("saveMeCoinsText"));
		long end = System.currentTimeMillis() + 2500;
		while (!text("saveMeCountText").equals("9") && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals("9", text("saveMeCountText"));
		tap("saveMeBGSprite");
		assertFalse(visible("saveMeBg"));
		assertEquals(250, num("coins"));
		assertEquals("250", prefs.getString("totalCoins", null));
		assertEquals(1, num("lifes"));
		assertTrue(visible("bubbleSprite"));
		assertFalse(flag("bsuspend") || flag("tryAgainBool"));
		d.frames(5);
		assertTrue(d.game.manSprite.isVisible());

		die();
		assertEquals("200", text("saveMeCoinsText"));
		tap("saveMeCancel");
		assertTrue(visible("restartButton"));
		assertEquals("250", prefs.getString("totalCoins", null));

		tap("restartButton");
		d.frames(5);
		die();
		assertEquals("100", text("saveMeCoinsText"));
		set("saveMeTime", 1);
		untilVisible("restartButton");
		assertFalse(visible("saveMeBg"));
		assertEquals(250, num("coins"));
	}

	@Test
	public void gameOverShowsTheRunAndRestartOrMenuFollow() throws Exception
	{
		run(0);
		d.frames(40);
		die();
		assertFalse(visible("saveMeBg"));
		assertTrue(visible("restartButton") && visible("tryAgainText") && visible("menuButton"));
		int distance = num("distanceTravelled");
		assertTrue(distance > 2);
		assertEquals(":  " + num("totalZombies"), text("gameOverCoinText"));
		assertEquals(":  " + distance, text("gameOverDistanceText"));
		assertEquals(":  " + distance, text("gameOverBestDistanceText"));
		assertEquals(Integer.toString(distance), prefs.getString("bestDistance", null));

		tap("restartButton");
		assertFalse(visible("restartButton") || flag("bsuspend") || flag("tryAgainBool"));
		assertEquals(0, num("distanceTravelled"));
		assertEquals(3, num("lifes"));
		d.frames(5);
		assertControlsWork();
		tap("pauseButton");
		die();
		tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		assertFalse(visible("continueSprite"));
	}

	@Test
	public void continueGoesOnWithTheSameRun() throws Exception
	{
		run(0);
		set("coins", num("coins") + 5);
		tap("pauseButtonSprite");
		int distance = num("distanceTravelled");
		tap("menuButton");
		assertEquals("menuScene", d.sceneName());
		assertTrue(visible("continueSprite"));
		tap("continueSprite");
		assertEquals("gameScene", d.sceneName());
		assertFalse(flag("bsuspend") || visible("pauseText"));
		assertEquals(distance, num("distanceTravelled"));
		assertEquals(5, num("coins"));
		d.frames(5);
		assertControlsWork();
	}
}
