/*
 * Drives the screen that New game opens, using GameDriver. The tests cover character locks and
 * prices, buying a character or gun with saved coins, the confirm and "oops" popups, and Play
 * starting a run. Each test sets saved preferences and statics before toLevel launches the game,
 * because the launch reads them. Checks look at the screen's sprites and texts, and at the
 * "zombiedash" preferences where coins and unlocks are kept as strings.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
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
	/**
	 * The preferences file the game reads at launch; every value here, coin counts included, is a
	 * string.
	 */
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
		// distanceTravelled is a private static, so reflection sets it with a null target.
		Field f = GameActivity.class.getDeclaredField("distanceTravelled");
		f.setAccessible(true);
		f.setInt(null, 0);
		// commit writes synchronously, so the game launched on the next line reads these coins.
		prefs.edit().putString("totalCoins", Integer.toString(coins)).commit();
		d = new GameDriver(null);
		d.toMenu();
		d.tap("newgameSprite");
	}

	private AnimatedSprite character(int i) throws Exception
	{
		// Index 1 is the lady, as the unlock test shows.
		return ((AnimatedSprite[]) d.field("lockedCharacters"))[i];
	}

	/** The arrows keep their place between launches; two steps back reach the first gun. */
	private void firstGun() throws Exception
	{
		d.tap("weaponBkwdBtn");
		d.tap("weaponBkwdBtn");
	}

	@Test
	public void newGameShowsCoinsAndLocks() throws Exception
	{
		toLevel(1234);
		assertEquals("levelScene", d.sceneName());
		assertEquals("1234", d.text("totalCoinsText"));
		assertTrue(d.visible("ladyLock") && d.visible("ramboLock"));
		assertEquals("5000", d.text("ladyCoinsText"));
		assertEquals("10000", d.text("ramboCoinsText"));
		// At 1234 coins only character 0 is available: it shows tile 0, and both locked ones show
		// tile 3.
		assertEquals(0, character(0).getCurrentTileIndex());
		assertEquals(3, character(1).getCurrentTileIndex());
		assertEquals(3, character(2).getCurrentTileIndex());
	}

	@Test
	public void unlockingTheLadyTakesTheCoinsAndLetsHerBeChosen() throws Exception
	{
		toLevel(6000);
		// 6000 coins cover the lady's 5000 price, so tapping her asks for confirmation; after OK,
		// 6000 − 5000 = 1000 remain.
		d.tap(character(1));
		assertTrue(d.visible("popUpBg") && d.visible("popUpOk"));
		assertEquals(app.getString(R.string.confirmAlert), d.text("popUpText"));
		d.tap("popUpOk");
		assertFalse(d.visible("popUpBg"));
		assertEquals("1000", prefs.getString("totalCoins", null));
		assertEquals("1", prefs.getString("ladyUnlocked", null));
		assertEquals("1000", d.text("totalCoinsText"));
		assertFalse(d.visible("ladyLock") || d.visible("ladyCoinsText"));
		assertTrue(d.visible("unlockedAlertText"));
		// A second tap on the now unlocked lady selects her: she moves to x = 80 and shows tile 0.
		d.tap(character(1));
		assertEquals(80, character(1).getX(), 0);
		assertEquals(0, character(1).getCurrentTileIndex());
	}

	@Test
	public void withoutEnoughCoinsOopsAndNothingTaken() throws Exception
	{
		toLevel(6000);
		// 6000 is below the 10000 price, so the popup shows "oops" without an OK button. Play does
		// nothing while the popup is up.
		d.tap("ramboLock");
		assertTrue(d.visible("popUpBg"));
		assertFalse(d.visible("popUpOk"));
		assertEquals(app.getString(R.string.oopsText), d.text("popUpText"));
		d.tap("playButton");
		assertEquals("levelScene", d.sceneName());
		d.tap("popUpclose");
		assertFalse(d.visible("popUpBg"));
		assertTrue(d.visible("ramboLock"));
		assertEquals("6000", prefs.getString("totalCoins", null));
		assertEquals("0", prefs.getString("ramboUnlocked", "0"));
		assertEquals("6000", d.text("totalCoinsText"));
	}

	@Test
	public void arrowsStepThroughTheGunsAndALockedGunIsBought() throws Exception
	{
		toLevel(3500);
		firstGun();
		AnimatedSprite gun = (AnimatedSprite) d.field("gunSprite");
		assertEquals(0, gun.getCurrentTileIndex());
		// One step forward shows a 1000-coin gun on tile 4; two more steps reach the 3000-coin gun
		// on tile 2.
		d.tap("weaponFrwdBtn");
		assertEquals(4, gun.getCurrentTileIndex());
		assertEquals("1000", d.text("gunCoinText"));
		d.tap("weaponFrwdBtn");
		d.tap("weaponFrwdBtn");
		assertEquals(2, gun.getCurrentTileIndex());
		assertEquals("3000", d.text("gunCoinText"));
		d.tap(gun);
		assertEquals(app.getString(R.string.confirmAlert), d.text("popUpText"));
		d.tap("popUpOk");
		// Bought: 3500 − 3000 = 500 coins remain, the "grenade" key becomes "1", and the tile
		// changes from 2 to 1.
		assertEquals(1, gun.getCurrentTileIndex());
		assertEquals("500", prefs.getString("totalCoins", null));
		assertEquals("1", prefs.getString("grenade", null));
		// The gun one step back cannot be bought with 500 coins, so "oops" appears and
		// subMachineGun stays "0".
		d.tap("weaponBkwdBtn");
		d.tap(gun);
		assertEquals(app.getString(R.string.oopsText), d.text("popUpText"));
		assertEquals("0", prefs.getString("subMachineGun", null));
	}

	@Test
	public void playStartsTheRunWithTheChosenCharacterAndGun() throws Exception
	{
		// Today's target (1000) is already beaten, so Play starts the run at once.
		prefs.edit().putString("ladyUnlocked", "1").putString("subMachineGun", "1").putString("bestDistance", "2000")
				.putString("targetDistance", "1000").putString("regTime", Long.toString(System.currentTimeMillis())).commit();
		// Zero coins are enough because the unlocks are already saved above.
		toLevel(0);
		d.tap(character(1));
		firstGun();
		d.tap("weaponFrwdBtn");
		d.tap("playButton");
		assertEquals("gameScene", d.sceneName());
		assertFalse(d.visible("targetBgSprite"));
		// The man sprite wears the lady's texture region, so the character chosen here reached the
		// run.
		assertSame(d.field("ladyReg1"), ((AnimatedSprite) d.field("manSprite")).getTextureRegion());
	}

	@Test
	public void targetDialogComesFirstOkStartsTheRunMenuReturns() throws Exception
	{
		toLevel(0);
		firstGun();
		// Without the beaten target of the test above, Play first shows the target dialog over the
		// run.
		d.tap("playButton");
		assertEquals("gameScene", d.sceneName());
		assertTrue(d.visible("targetBgSprite") && d.visible("taskMenuKey"));
		// The dialog's menu key returns to the menu; New game and Play then bring the dialog back.
		d.tap("taskMenuKey");
		assertEquals("menuScene", d.sceneName());
		d.tap("newgameSprite");
		d.tap("playButton");
		assertTrue(d.visible("targetBgSprite"));
		d.tap("taskOkButton");
		assertFalse(d.visible("targetBgSprite"));
		// OK sets the static targetBool and starts the run, with bsuspend false.
		assertTrue(GameActivity.targetBool);
		assertFalse((Boolean) d.field("bsuspend"));
		// The run's clock (speed-ups, crows, power-ups) ticks every 100 ms on its own timer.
		Thread.sleep(350);
		assertTrue((Integer) d.field("timetaken") > 0);
		// No character was chosen, so the run uses cowBoyReg.
		assertSame(d.field("cowBoyReg"), ((AnimatedSprite) d.field("manSprite")).getTextureRegion());
	}
}
