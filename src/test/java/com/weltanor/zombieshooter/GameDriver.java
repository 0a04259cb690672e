package com.weltanor.zombieshooter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;

import leaderboard.LeaderboardServer;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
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
		View view = game.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		float vx = x * view.getWidth() / 720f, vy = y * view.getHeight() / 480f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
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

	/** The text a ChangeableText holds. */
	public static String text(ChangeableText t) throws Exception
	{
		Field f = ChangeableText.class.getDeclaredField("mText");
		f.setAccessible(true);
		return (String) f.get(t);
	}
}
