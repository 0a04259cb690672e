/*
 * Drives the main menu and the screens it opens, using GameDriver. The tests cover Continue after
 * a paused run, help and about, achievements with their bars, scrolling and coin rewards, the
 * three links online and offline, and the back key on each screen. launch saves preferences before
 * the game starts, because they are read at launch, and then waits for the menu scene. Checks read
 * private fields by name, and the toasts and started activities that Robolectric's shadows record.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest
{
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE);
	private GameDriver d;
	/**
	 * The launched activity, for the fields the tests read directly.
	 */
	private GameActivity g;

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	/** Saves the key/value pairs and today's challenge start (so the launch keeps the totals), then plays to the menu. */
	private void launch(String... keyValues) throws Exception
	{
		SharedPreferences.Editor e = prefs.edit().putString("regTime", Long.toString(System.currentTimeMillis()));
		// keyValues[0] is a key, keyValues[1] its value, and so on; each value is stored as a
		// string.
		for (int i = 0; i < keyValues.length; i += 2)
			e.putString(keyValues[i], keyValues[i + 1]);
		e.commit();
		d = new GameDriver(null);
		g = d.game;
		d.toMenu();
	}

	private void back() throws Exception
	{
		d.back();
		// One frame after the key, so the scene change it causes is in place before the checks.
		d.frames(1);
	}

	/** The screen's on-screen menu key: the last entity its scene adds. */
	private Shape menuKey(String scene) throws Exception
	{
		List<Shape> entities = ((Scene) d.field(scene)).getTopLayer().getEntities();
		return entities.get(entities.size() - 1);
	}

	@Test
	public void menuOffersContinueOnlyAfterLeavingAPausedRun() throws Exception
	{
		launch();
		// On a fresh launch continueSprite is hidden and continueSprite1 shown. The test expects
		// the two to swap once a paused run is left for the menu.
		assertFalse(g.continueSprite.isVisible());
		assertTrue(g.continueSprite1.isVisible());
		d.tap(g.newgameSprite);
		d.tap((Shape) d.field("playButton"));
		d.until("gameScene");
		// OK starts the run; back then brings up the menuButton that leaves it.
		d.tap((Shape) d.field("taskOkButton"));
		back();
		d.tap((Shape) d.field("menuButton"));
		assertEquals("menuScene", d.sceneName());
		assertTrue(g.continueSprite.isVisible());
		assertFalse(g.continueSprite1.isVisible());
	}

	@Test
	public void helpAndAboutShowTheirTextsAndReturnByMenuKeyOrBack() throws Exception
	{
		launch();
		d.tap(g.helpSprite);
		assertEquals("helpScene", d.sceneName());
		assertEquals(app.getString(R.string.help_Text), GameDriver.text((ChangeableText) d.field("helpText")));
		assertEquals(app.getString(R.string.help_Desc), GameDriver.text((ChangeableText) d.field("helpDescription")));
		// The background music is paused on the help screen and plays again once the menu is back.
		assertFalse(((Music) d.field("bgMusic")).isPlaying());
		d.tap(menuKey("helpScene"));
		assertEquals("menuScene", d.sceneName());
		assertTrue(((Music) d.field("bgMusic")).isPlaying());
		d.tap(g.helpSprite);
		back();
		assertEquals("menuScene", d.sceneName());

		d.tap(g.aboutSprite);
		assertEquals("aboutScene", d.sceneName());
		assertEquals(app.getString(R.string.title_name), GameDriver.text((ChangeableText) d.field("aboutTitleText")));
		assertEquals(app.getString(R.string.about_Desc), GameDriver.text((ChangeableText) d.field("aboutDescription")));
		d.tap(menuKey("aboutScene"));
		assertEquals("menuScene", d.sceneName());
		d.tap(g.aboutSprite);
		back();
		assertEquals("menuScene", d.sceneName());
	}

	@Test
	public void achievementsScreenShowsRowsLocksBarsBesideTheirRowAndScrolls() throws Exception
	{
		// With these saved values the menu glows and its alert reads 2. The lock tiles are 0, 0
		// and 1 for the first three rows, and 60 kills and 5 games fill the two bars.
		launch("A", "1", "B", "2", "killedZombies", "60", "playedGames", "5");
		assertTrue(g.achievementsGlowSprite.isVisible());
		assertFalse(g.achievementsSprite.isVisible());
		assertEquals("2", GameDriver.text(g.achievementAlertText));
		d.tap(g.achievementsGlowSprite);
		assertEquals("achievementsScene", d.sceneName());
		ChangeableText[] desc = (ChangeableText[]) d.field("achievementDescText");
		// There are 21 rows; the last description is the string achivement_20.
		assertEquals(21, desc.length);
		assertEquals(app.getString(R.string.achivement_20), GameDriver.text(desc[20]));
		AnimatedSprite[] locks = (AnimatedSprite[]) d.field("achLockButtons");
		assertEquals(0, locks[0].getCurrentTileIndex());
		assertEquals(0, locks[1].getCurrentTileIndex());
		assertEquals(1, locks[2].getCurrentTileIndex());
		// Bar 0 counts kills to 100 (row C, index 2), bar 1 games to 10 (row D, index 3).
		AnimatedSprite[] patches = (AnimatedSprite[]) d.field("achievementPatches");
		AnimatedSprite[] bars = (AnimatedSprite[]) d.field("achProgressBars");
		AnimatedSprite[] barBgs = (AnimatedSprite[]) d.field("achProgressBarBgs");
		for (int b = 0; b < 2; b++)
		{
			AnimatedSprite row = patches[2 + b];
			assertTrue("bar " + b, bars[b].getY() >= row.getY() && bars[b].getY() + bars[b].getHeight() <= row.getY() + row.getHeight());
			// The kill bar, at 60 of 100, fills 0.6 of its background; the games bar, at 5 of 10,
			// fills 0.5.
			assertEquals(barBgs[b].getWidth() * (b == 0 ? 0.6f : 0.5f), bars[b].getWidth(), 0.01f);
		}
		float top = patches[0].getY(), barY = bars[0].getY();
		// A tap high on the screen (y = 100) moves the rows and bars up by 20; a tap low (y = 400)
		// moves them back down by 20.
		d.tap(300, 100);
		d.frames(1);
		assertEquals(top - 20, patches[0].getY(), 0);
		assertEquals(barY - 20, bars[0].getY(), 0);
		d.tap(300, 400);
		d.frames(1);
		assertEquals(top, patches[0].getY(), 0);
		Rectangle scroll = (Rectangle) d.field("scrollRect");
		// With the scroll rectangle at the top, a tap at y = 400 leaves it at 0, so scrolling down
		// stops there.
		scroll.setPosition(0, 0);
		d.tap(300, 400);
		d.frames(1);
		assertEquals(0, scroll.getY(), 0);
	}

	@Test
	public void collectPaysAnUnlockedRewardOnceAndTheMenuStopsGlowing() throws Exception
	{
		launch("totalCoins", "100", "A", "1", "B", "2");
		d.tap(g.achievementsGlowSprite);
		AnimatedSprite[] collect = (AnimatedSprite[]) d.field("achCollectButtons");
		// Starting from 100 coins, collecting row A adds 50 (150) and moves A from "1" to "2"; the
		// button then shows tile 1.
		d.tap(collect[0]);
		assertEquals("150", prefs.getString("totalCoins", null));
		assertEquals("2", prefs.getString("A", null));
		assertEquals("150", GameDriver.text((ChangeableText) d.field("achievementCoinText")));
		assertEquals(1, collect[0].getCurrentTileIndex());
		// B is already "2" and A was just collected, so neither tap pays and the coins stay at
		// 150.
		d.tap(collect[1]);
		d.tap(collect[0]);
		assertEquals("150", prefs.getString("totalCoins", null));
		assertEquals("2", prefs.getString("B", null));
		back();
		assertEquals("menuScene", d.sceneName());
		// With nothing left to collect, the menu shows the plain achievements sprite and the new
		// coin total.
		assertTrue(g.achievementsSprite.isVisible());
		assertFalse(g.achievementsGlowSprite.isVisible());
		assertEquals(app.getString(R.string.totalCoins) + "\n150", GameDriver.text(g.menuTotalCoinsText));
	}

	@Test
	public void linksOpenFacebookRateAndMoreOnlineAndToastOffline() throws Exception
	{
		launch();
		d.tap(g.fbSprite);
		Intent fb = shadowOf(g).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), fb.getComponent().getClassName());
		// FacebookActivity is built on its own to check the view intent it starts and that it
		// finishes itself.
		Activity page = Robolectric.buildActivity(FacebookActivity.class, fb).create().get();
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("www.facebook.com", view.getData().getHost());
		assertTrue(page.isFinishing());
		d.tap(g.rateSprite);
		view = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Rate opens the app's store page and More the developer's page; the two are told apart by
		// URI path.
		assertEquals("/store/apps/details", view.getData().getPath());
		d.tap(g.moreSprite);
		view = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("/store/apps/developer", view.getData().getPath());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is reported as disconnected, so each link only shows toastText1 and
		// starts no activity.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		for (Shape link : new Shape[] {g.fbSprite, g.rateSprite, g.moreSprite})
		{
			// Counting toasts before and after each tap shows that the tap adds exactly one.
			int toasts = ShadowToast.shownToastCount();
			d.tap(link);
			assertNull(shadowOf(g).getNextStartedActivity());
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(app.getString(R.string.toastText1), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void backKeyLeadsBackFromLevelMoreCoinsAndLeaderboardAndTwiceOnMenuLeaves() throws Exception
	{
		launch();
		d.tap(g.newgameSprite);
		d.tap((Shape) d.field("moreCoinsSprite"));
		assertEquals("moreCoinsScene", d.sceneName());
		// Back from the more-coins screen returns to the level screen, not the menu.
		back();
		assertEquals("levelScene", d.sceneName());
		d.tap((Shape) d.field("ladyLock"));
		assertTrue(((Shape) d.field("popUpBg")).isVisible());
		// With the price popup open, back only closes it; the next back leaves the level screen.
		back();
		assertEquals("levelScene", d.sceneName());
		assertFalse(((Shape) d.field("popUpBg")).isVisible());
		back();
		assertEquals("menuScene", d.sceneName());
		d.tap((Shape) d.field("lbBtnSprite"));
		assertEquals("leaderBoardScene", d.sceneName());
		back();
		assertEquals("menuScene", d.sceneName());

		// On the menu the first back shows toastText and keeps the game; a second back finishes
		// the activity.
		back();
		assertEquals(app.getString(R.string.toastText), ShadowToast.getTextOfLatestToast());
		assertFalse(g.isFinishing());
		back();
		assertTrue(g.isFinishing());
	}

	/** One back on the menu: the toast, and the game stays. */
	private void backOnMenuShowsTheToast() throws Exception
	{
		assertEquals("menuScene", d.sceneName());
		int toasts = ShadowToast.shownToastCount();
		back();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertFalse(g.isFinishing());
	}

	@Test
	public void oneBackAfterEachReturnToTheMenuShowsTheToastAgain() throws Exception
	{
		// Every way back to the menu must let the next single back show the toast again instead of
		// leaving. These are the leaderboard's back button, back on the target dialog, the pause
		// menu and back on the game-over panel.
		launch();
		backOnMenuShowsTheToast();
		d.tap("lbBtnSprite");
		d.tap("lbBackSprite");
		backOnMenuShowsTheToast();
		d.tap(g.newgameSprite);
		d.tap(g.playButton);
		back(); // on the target dialog
		backOnMenuShowsTheToast();
		d.tap(g.newgameSprite);
		d.tap(g.playButton);
		d.tap(g.taskOkButton);
		d.tap("pauseButtonSprite");
		d.tap(g.menuButton);
		backOnMenuShowsTheToast();
		d.tap(g.newgameSprite);
		d.tap(g.playButton);
		d.tap(g.taskOkButton);
		// Moving the man to y = 490, below the 480-high camera, brings up the game-over panel
		// within two frames.
		g.manSprite.setPosition(g.manSprite.getX(), 490);
		d.frames(2);
		back(); // on the game-over panel
		backOnMenuShowsTheToast();
	}
}
