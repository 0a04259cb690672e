package com.weltanor.zombieshooter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;

import leaderboard.LeaderboardServer;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs GameActivity as a player would: launched, frame by frame, with taps and the back key. */
public class GameDriver
{
	public static final Duration FRAME = Duration.ofNanos(1_000_000_000L / 60);
	public final ActivityController<GameActivity> controller;
	public final GameActivity game;
	public final LeaderboardServer server;
	public final Engine engine;

	/** Launches GameActivity with the launcher intent; with a file, the leaderboard stand-in first. */
	public GameDriver(Path leaderboardFile) throws Exception
	{
		server = leaderboardFile == null ? null : new LeaderboardServer(leaderboardFile);
		if (server != null)
			server.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(GameActivity.class, launch).create().start().resume().visible();
		game = controller.get();
		Field f = BaseGameActivity.class.getDeclaredField("mEngine");
		f.setAccessible(true);
		engine = (Engine) f.get(game);
	}

	public void stop()
	{
		if (server != null)
			server.stop();
	}

	/** Advances n frames: the main looper idles 1/60 s each; while loading, the loader's thread gets 5 ms. */
	public void frames(int n) throws Exception
	{
		for (int i = 0; i < n; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(FRAME);
			if (scene() == field("loadBgScene"))
				Thread.sleep(5);
		}
	}

	/** Advances frame by frame until the scene held by the named field is on, within 60 s. */
	public void until(String sceneField) throws Exception
	{
		long end = System.currentTimeMillis() + 60_000;
		while (scene() != field(sceneField))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no " + sceneField + "; scene is " + sceneName());
			frames(1);
		}
	}

	public void toMenu() throws Exception
	{
		until("menuScene");
	}

	/** Taps the 720x480 camera point (x, y): a finger's down and up on the content View. */
	public void tap(float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		finger(t, MotionEvent.ACTION_DOWN, x, y);
		finger(t + 50, MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite, then lets a frame pass. */
	public void tap(Shape s) throws Exception
	{
		tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
		frames(1);
	}

	/** Taps the middle of the sprite held by the named field, then lets a frame pass. */
	public void tap(String field) throws Exception
	{
		tap((Shape) field(field));
	}

	/** One finger action (DOWN alone is a hold) at the middle of a sprite. */
	public void touch(Shape s, int action)
	{
		finger(SystemClock.uptimeMillis(), action, s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	private void finger(long time, int action, float x, float y)
	{
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * view.getWidth() / 720f, y * view.getHeight() / 480f, 0));
	}

	/** Presses and releases the back key, as the system hands it to the activity. */
	public void back()
	{
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	public Scene scene()
	{
		return engine.getScene();
	}

	/** The name of the GameActivity field that holds the current scene, or null. */
	public String sceneName() throws Exception
	{
		for (Field f : GameActivity.class.getDeclaredFields())
			if (f.getType() == Scene.class && field(f.getName()) == scene() && scene() != null)
				return f.getName();
		return null;
	}

	/** A GameActivity field by name, private ones too. */
	public Object field(String name) throws Exception
	{
		Field f = GameActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	/** Sets a GameActivity field by name, private ones too. */
	public void set(String name, Object value) throws Exception
	{
		Field f = GameActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(game, value);
	}

	public boolean visible(String field) throws Exception
	{
		return ((Shape) field(field)).isVisible();
	}

	/** The text of the ChangeableText held by the named field. */
	public String text(String field) throws Exception
	{
		return text((ChangeableText) field(field));
	}

	/** The text a ChangeableText holds. */
	public static String text(ChangeableText t) throws Exception
	{
		Field f = ChangeableText.class.getDeclaredField("mText");
		f.setAccessible(true);
		return (String) f.get(t);
	}

	/** Whether a sound was played and not paused or stopped since. */
	public static boolean playing(Sound s) throws Exception
	{
		Field f = Sound.class.getDeclaredField("mPlaying");
		f.setAccessible(true);
		return f.getBoolean(s);
	}
}
