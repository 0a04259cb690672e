package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the character and weapon screen, unlocking with coins, and Play (jobs J3-J6, J7's dialog). */
@RunWith(RobolectricTestRunner.class)
public class LevelSceneTest
{
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE);
	private GameDriver d;

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	/** Launches with the coins saved, reaches the menu and taps New game. */
	private void toLevel(int coins) throws Exception
	{
		// A launch is a fresh process: no run distance, no target accepted (the statics outlive a test).
		GameActivity.targetBool = false;
		Field f = GameActivity.class.getDeclaredField("distanceTravelled");
		f.setAccessible(true);
		f.setInt(null, 0);
		prefs.edit().putString("totalCoins", Integer.toString(coins)).commit();
		d = new GameDriver(null);
		d.toMenu();
		tap("newgameSprite");
	}

	/** Taps the middle of the sprite held by the named field, then lets a frame pass. */
	private void tap(String field) throws Exception
	{
		tap((Shape) d.field(field));
	}

	private void tap(Shape s) throws Exception
	{
		d.tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
		d.frames(1);
	}

	private String text(String field) throws Exception
	{
		return GameDriver.text((ChangeableText) d.field(field));
	}

	private boolean visible(String field) throws Exception
	{
		return ((Shape) d.field(field)).isVisible();
	}

	private AnimatedSprite character(int i) throws Exception
	{
		return ((AnimatedSprite[]) d.field("lockedCharacters"))[i];
	}

	/** The arrows keep their place between launches; two steps back reach the first gun. */
	private void firstGun() throws Exception
	{
		tap("weaponBkwdBtn");
		tap("weaponBkwdBtn");
	}

	@Test
	public void newGameShowsCoinsAndLocks() throws Exception
	{
		toLevel(1234);
		assertEquals("levelScene", d.sceneName());
		assertEquals("1234", text("totalCoinsText"));
		assertTrue(visible("ladyLock") && visible("ramboLock"));
		assertEquals("5000", text("ladyCoinsText"));
		assertEquals("10000", text("ramboCoinsText"));
		assertEquals(0, character(0).getCurrentTileIndex());
		assertEquals(3, character(1).getCurrentTileIndex());
		assertEquals(3, character(2).getCurrentTileIndex());
	}

	@Test
	public void unlockingTheLadyTakesTheCoinsAndLetsHerBeChosen() throws Exception
	{
		toLevel(6000);
		tap(character(1));
		assertTrue(visible("popUpBg") && visible("popUpOk"));
		assertEquals(app.getString(R.string.confirmAlert), text("popUpText"));
		tap("popUpOk");
		assertFalse(visible("popUpBg"));
		assertEquals("1000", prefs.getString("totalCoins", null));
		assertEquals("1", prefs.getString("ladyUnlocked", null));
		assertEquals("1000", text("totalCoinsText"));
		assertFalse(visible("ladyLock") || visible("ladyCoinsText"));
		assertTrue(visible("unlockedAlertText"));
		tap(character(1));
		assertEquals(80, character(1).getX(), 0);
		assertEquals(0, character(1).getCurrentTileIndex());
	}

	@Test
	public void withoutEnoughCoinsOopsAndNothingTaken() throws Exception
	{
		toLevel(6000);
		tap("ramboLock");
		assertTrue(visible("popUpBg"));
		assertFalse(visible("popUpOk"));
		assertEquals(app.getString(R.string.oopsText), text("popUpText"));
		tap("playButton");
		assertEquals("levelScene", d.sceneName());
		tap("popUpclose");
		assertFalse(visible("popUpBg"));
		assertTrue(visible("ramboLock"));
		assertEquals("6000", prefs.getString("totalCoins", null));
		assertEquals("0", prefs.getString("ramboUnlocked", "0"));
		assertEquals("6000", text("totalCoinsText"));
	}

	@Test
	public void arrowsStepThroughTheGunsAndALockedGunIsBought() throws Exception
	{
		toLevel(3500);
		firstGun();
		AnimatedSprite gun = (AnimatedSprite) d.field("gunSprite");
		assertEquals(0, gun.getCurrentTileIndex());
		tap("weaponFrwdBtn");
		assertEquals(4, gun.getCurrentTileIndex());
		assertEquals("1000", text("gunCoinText"));
		tap("weaponFrwdBtn");
		tap("weaponFrwdBtn");
		assertEquals(2, gun.getCurrentTileIndex());
		assertEquals("3000", text("gunCoinText"));
		tap(gun);
		assertEquals(app.getString(R.string.confirmAlert), text("popUpText"));
		tap("popUpOk");
		assertEquals(1, gun.getCurrentTileIndex());
		assertEquals("500", prefs.getString("totalCoins", null));
		assertEquals("1", prefs.getString("grenade", null));
		tap("weaponBkwdBtn");
		tap(gun);
		assertEquals(app.getString(R.string.oopsText), text("popUpText"));
		assertEquals("0", prefs.getString("subMachineGun", null));
	}

	@Test
	public void playStartsTheRunWithTheChosenCharacterAndGun() throws Exception
	{
		// Today's target (1000) is already beaten, so Play starts the run at once.
		prefs.edit().putString("ladyUnlocked", "1").putString("subMachineGun", "1").putString("bestDistance", "2000")
				.putString("targetDistance", "1000").putString("regTime", Long.toString(System.currentTimeMillis())).commit();
		toLevel(0);
		tap(character(1));
		firstGun();
		tap("weaponFrwdBtn");
		tap("playButton");
		assertEquals("gameScene", d.sceneName());
		assertFalse(visible("targetBgSprite"));
		assertSame(d.field("ladyReg1"), ((AnimatedSprite) d.field("manSprite")).getTextureRegion());
	}

	@Test
	public void targetDialogComesFirstOkStartsTheRunMenuReturns() throws Exception
	{
		toLevel(0);
		firstGun();
		tap("playButton");
		assertEquals("gameScene", d.sceneName());
		assertTrue(visible("targetBgSprite") && visible("taskMenuKey"));
		tap("taskMenuKey");
		assertEquals("menuScene", d.sceneName());
		tap("newgameSprite");
		tap("playButton");
		assertTrue(visible("targetBgSprite"));
		tap("taskOkButton");
		assertFalse(visible("targetBgSprite"));
		assertTrue(GameActivity.targetBool);
		assertFalse((Boolean) d.field("bsuspend"));
		// The run's clock (speed-ups, crows, power-ups) ticks every 100 ms on its own timer.
		Thread.sleep(350);
		assertTrue((Integer) d.field("timetaken") > 0);
		assertSame(d.field("cowBoyReg"), ((AnimatedSprite) d.field("manSprite")).getTextureRegion());
	}
}
