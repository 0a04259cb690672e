package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.util.concurrent.Callable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: the run played through the jump and fire buttons (jobs J8-J14). */
@RunWith(RobolectricTestRunner.class)
public class RunTest
{
	private GameDriver d;
	private GameActivity g;
	/** The gun that play() picks with the level's arrows (they keep their place between launches). */
	private int gun = 1;

	@After
	public void stop()
	{
		if (d != null)
			d.stop();
	}

	/** Launch, menu, New game, the gun, Play, OK on the target dialog; until the hero stands on the first block. */
	private void play() throws Exception
	{
		d = new GameDriver(null);
		g = d.game;
		d.toMenu();
		d.tap(g.newgameSprite.getX() + 5, g.newgameSprite.getY() + 5);
		d.frames(1);
		for (int i = -2; i < gun - 1; i++)
			d.tap(i < 0 ? "weaponBkwdBtn" : "weaponFrwdBtn");
		d.tap(g.playButton.getX() + 5, g.playButton.getY() + 5);
		d.frames(1);
		if (g.taskOkButton.isVisible())
			d.tap(g.taskOkButton.getX() + 5, g.taskOkButton.getY() + 5);
		until(() -> g.collisionBool, 60);
	}

	/** As play, with the first block made long so that no gap comes while a test plays. */
	private void playOnALongBlock() throws Exception
	{
		play();
		d.set("rectBW", 9000);
	}

	/** Frames until the condition holds (an engine frame may fall between two driver frames). */
	private void until(Callable<Boolean> c, int frames) throws Exception
	{
		for (int i = 0; !c.call(); i++)
		{
			assertTrue("not within " + frames + " frames", i < frames);
			d.frames(1);
		}
	}

	private void fire() throws Exception
	{
		d.touch(g.shootButton, MotionEvent.ACTION_DOWN);
		d.touch(g.shootButton, MotionEvent.ACTION_UP);
	}

	private Sound sound(String name) throws Exception
	{
		Sound s = (Sound) d.field(name);
		s.pause();
		return s;
	}

	/** Real time for the game's Timer threads, up to 3 s. */
	private static void waitFor(Callable<Boolean> c) throws Exception
	{
		for (long end = System.currentTimeMillis() + 3000; !c.call() && System.currentTimeMillis() < end;)
			Thread.sleep(20);
		assertTrue(c.call());
	}

	private int index(AnimatedSprite b)
	{
		return java.util.Arrays.asList(g.bulletSprite).indexOf(b);
	}

	private AnimatedSprite shot()
	{
		for (AnimatedSprite b : g.bulletSprite)
			if (b.isVisible())
				return b;
		return null;
	}

	/** Places a game sprite so that it touches the hero at (dx, dy) from his top left. */
	private void at(Shape s, float dx, float dy)
	{
		s.setPosition(g.manSprite.getX() + dx, g.manSprite.getY() + dy);
		s.setVisible(true);
	}

	/** Zombie slot n, alive, at (dx, dy) from the hero. */
	private void zombie(int n, float dx, float dy) throws Exception
	{
		((int[]) d.field("zombieValues"))[n] = 1;
		at(g.zombieSprite[n], dx, dy);
	}

	/** Lets the game's spawn rule offer power-ups until one shows the given region, then touches it. */
	private void pickUp(String region) throws Exception
	{
		for (int i = 0; g.powerSprite.getTextureRegion() != d.field(region) || !g.powerSprite.isVisible(); i++)
		{
			assertTrue("no " + region, i < 100);
			g.powerSprite.setVisible(false);
			d.set("speedTime", 100);
			d.frames(1);
			d.set("speedTime", 0);
		}
		at(g.powerSprite, 0, 0);
		until(() -> !g.powerSprite.isVisible(), 5);
	}

	@Test
	public void holdingJumpRisesReleaseLandsOnTheNextBlockAndAGapEndsTheRun() throws Exception
	{
		play();
		// A shield keeps the zombies off: a hit hides the hero for a moment, and a hidden hero can't jump.
		d.set("bubbleLifeTime", 1);
		g.bubbleSprite.setVisible(true);
		float ground = g.manSprite.getY();
		until(() -> g.blockSprite.getX() + g.blockSprite.getWidth() < g.manSprite.getX() + 50, 300);
		Sound landing = sound("heroJumpFinish");
		d.touch(g.jumpSprite, MotionEvent.ACTION_DOWN);
		d.frames(5);
		assertTrue(g.upBool);
		assertTrue(g.manSprite.getY() < ground - 20);
		until(() -> g.blockSprite1.getX() < g.manSprite.getX(), 60);
		d.touch(g.jumpSprite, MotionEvent.ACTION_UP);
		assertFalse(g.upBool);
		until(() -> g.collisionBool, 80);
		assertEquals(2, d.field("collisionBlock"));
		assertTrue(GameDriver.playing(landing));
		assertEquals(g.blockSprite1.getY() + 5.5f, g.manSprite.getY() + g.manSprite.getHeight(), 10);
		// No more jumps, and the next block 1000 further: he runs off into the gap; with fewer than
		// 100 coins the run is over. A shield keeps the zombies that come from ending it first.
		d.set("rectWX1", (int) d.field("rectWX1") + 1000);
		d.set("coins", 99);
		d.set("bubbleLifeTime", 1);
		g.bubbleSprite.setVisible(true);
		Sound death = sound("gameOverSound");
		until(() -> (boolean) d.field("tryAgainBool"), 400);
		assertTrue(GameDriver.playing(death));
		assertTrue((boolean) d.field("gapFallBool"));
		assertTrue(g.restartButton.isVisible());
		assertFalse(((AnimatedSprite) d.field("saveMeBGSprite")).isVisible());
	}

	@Test
	public void fireShowsTheGunsShotAndAmmoCountsDown() throws Exception
	{
		playOnALongBlock();
		Sound shoot = sound("shootSound");
		fire();
		AnimatedSprite b = shot();
		assertSame(g.fireReg[index(b)], b.getTextureRegion());
		assertTrue(GameDriver.playing(shoot));
		until(() -> shot() == null, 15);
		// Gun power-ups give straight, angled or laser ammo at random: play until each came.
		boolean straight = false, angle = false, laser = false;
		for (int i = 0; i < 40 && !(straight && angle && laser); i++)
		{
			pickUp("powerReg");
			String ammo = (int) d.field("straightBullets") > 0 ? "straightBullets" : (int) d.field("angleBullets") > 0 ? "angleBullets" : "laserBulletsTime";
			String reg = ammo.startsWith("s") ? "fireReg2" : ammo.startsWith("a") ? "fireReg1" : "fireReg3";
			int before = (int) d.field(ammo);
			fire();
			b = shot();
			assertSame(((Object[]) d.field(reg))[index(b)], b.getTextureRegion());
			if (reg.equals("fireReg3"))
			{
				laser = true;
				d.set(ammo, 2);
				waitFor(() -> g.bulletSprite[9].getTextureRegion() == g.fireReg[9] && !g.bsuspend);
			}
			else
			{
				straight |= reg.equals("fireReg2");
				angle |= reg.equals("fireReg1");
				assertEquals(before - 1, d.field(ammo));
				ChangeableText counter = (ChangeableText) d.field("bulletsText");
				until(() -> GameDriver.text(counter).equals("" + (before - 1)), 5);
				d.set(ammo, 1);
				fire();
			}
			assertEquals(0, d.field(ammo));
			assertSame(g.fireReg[0], g.bulletSprite[0].getTextureRegion());
			d.frames(12);
		}
		assertTrue(straight && angle && laser);
	}

	@Test
	public void withTheGrenadeGunTheFirstShotAfterTheLaserIsAGrenade() throws Exception
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("zombiedash", 0).edit().putString("grenade", "1").commit();
		gun = 3;
		playOnALongBlock();
		pickUp("powerReg");
		fire();
		assertSame(g.fireReg3[index(shot())], shot().getTextureRegion());
		d.set("laserBulletsTime", 2);
		waitFor(() -> g.manSprite.getTextureRegion() == d.field("cowBoyReg2") && !g.bsuspend && shot() == null);
		fire();
		AnimatedSprite b = shot();
		assertTrue("a grenade", b != null && b.getTextureRegion() == g.fireReg2[index(b)]);
	}

	@Test
	public void zombiesDieToAShotOrAStompAndEnemiesAppearAtTheirDistances() throws Exception
	{
		playOnALongBlock();
		int coins = (int) d.field("coins");
		zombie(0, 160, 0);
		fire();
		until(() -> !g.zombieSprite[0].isVisible(), 5);
		assertEquals(1, d.field("totalZombies"));
		assertEquals(coins + 1, d.field("coins"));
		until(() -> shot() == null, 15);
		zombie(1, 0, 60);
		until(() -> !g.zombieSprite[1].isVisible(), 5);
		assertEquals("2", GameDriver.text(g.zombiesText));
		assertEquals(coins + 2, d.field("coins"));
		assertEquals(3, d.field("lifes"));
		// A spider takes two shots; its remains then scroll away with the ground.
		until(() -> shot() == null, 15);
		at(g.spiderSprite, 150, 0);
		fire();
		until(() -> (int) d.field("spiderHits") == 1, 5);
		fire();
		AnimatedSprite remains = (AnimatedSprite) d.field("spiderDeathSprite");
		until(remains::isVisible, 5);
		float x = remains.getX();
		d.frames(2);
		assertTrue(remains.isVisible() && remains.getX() < x);
		// Below every distance nothing comes; at 3001 m each kind does (in a run without a target,
		// whose completion panel would hold the game).
		d.set("targetBool", false);
		d.set("distanceTravelled", 200);
		d.set("speedTime", 89);
		d.set("speedUpdatedTime", 250);
		d.set("rectWX", 700);
		d.frames(2);
		assertFalse(g.crowSprite[0].isVisible() || g.spikeArray[0].isVisible() || g.spiderSprite.isVisible());
		d.set("distanceTravelled", 3001);
		for (int i = 0; !(g.crowSprite[0].isVisible() && g.spikeArray[0].isVisible() && g.spiderSprite.isVisible()); i++)
		{
			assertTrue(i < 5);
			// speedTime also ticks on the run's 100 ms timer, so it is set again before each frame
			d.set("speedTime", 89);
			d.frames(1);
		}
		d.set("speedUpdatedTime", 999);
		until(() -> g.dogSprite[0].isVisible(), 5);
		// Dog 0 still running at the next 1000: the next wave comes once it has gone.
		d.set("speedUpdatedTime", 999);
		d.frames(3);
		g.dogSprite[0].setPosition(-721, 100);
		until(() -> g.dogSprite[0].isVisible() && g.dogSprite[0].getX() > 0, 5);
		for (int i = 0; !g.fireBallSprite[0].isVisible(); i++)
		{
			assertTrue(i < 40);
			d.set("rectWX1", -3000);
			d.frames(1);
		}
	}

	@Test
	public void coinsArePickedUpAndKillsPayTheirReward() throws Exception
	{
		playOnALongBlock();
		for (int i = 0; !g.coinSprite[0].isVisible(); i++)
		{
			assertTrue(i < 40);
			d.set("speedUpdatedTime", 199);
			d.frames(1);
		}
		// Above a block still off screen.
		float top = g.coinSprite[0].getY() + 65;
		assertTrue(g.coinSprite[0].getX() >= 720 - 5 && (top == g.blockSprite1.getY() || top == g.blockSprite2.getY()));
		Sound coin = sound("coinSound");
		int coins = (int) d.field("coins");
		at(g.coinSprite[0], 20, 20);
		until(() -> !g.coinSprite[0].isVisible(), 5);
		assertTrue(GameDriver.playing(coin));
		assertEquals(coins + 1, d.field("coins"));
		assertEquals(1, d.field("totalCoins"));
		assertEquals("" + (coins + 1), GameDriver.text((ChangeableText) d.field("coinsText")));
		// A crow shot down pays 3.
		((int[]) d.field("batValues"))[0] = 1;
		at(g.crowSprite[0], 150, 0);
		fire();
		until(() -> !g.crowSprite[0].isVisible(), 5);
		assertEquals(coins + 4, d.field("coins"));
	}

	@Test
	public void powerUpsGiveALifeAShieldAndAmmo() throws Exception
	{
		playOnALongBlock();
		zombie(0, 50, 0);
		until(() -> (int) d.field("lifes") == 2, 5);
		pickUp("powerReg1");
		assertEquals(3, d.field("lifes"));
		waitFor(() -> g.lifeSprites[2].isVisible());
		pickUp("powerReg2");
		assertTrue(g.bubbleSprite.isVisible());
		zombie(1, 50, 0);
		until(() -> ((int[]) d.field("zombieValues"))[1] == 0, 5);
		assertEquals(3, d.field("lifes"));
		d.set("bubbleLifeTime", 699);
		until(() -> !g.bubbleSprite.isVisible(), 5);
		pickUp("powerReg");
		assertTrue((int) d.field("straightBullets") + (int) d.field("angleBullets") + (int) d.field("laserBulletsTime") > 0);
		until(() -> ((AnimatedSprite) d.field("bulletCounterSprite")).isVisible(), 5);
	}

	@Test
	public void aHitFlashesVibratesAndTakesAHeartTheLastStartsTheDeath() throws Exception
	{
		playOnALongBlock();
		Sound hit = sound("hitSound");
		zombie(0, 50, 0);
		until(() -> (int) d.field("lifes") == 2, 5);
		assertTrue(GameDriver.playing(hit));
		assertTrue(g.manHitSprite.isVisible());
		assertFalse(g.manSprite.isVisible());
		assertFalse(g.lifeSprites[2].isVisible());
		assertTrue(g.lifeSprites[1].isVisible());
		assertEquals(100, shadowOf(g.mVibrator).getMilliseconds());
		until(() -> g.manSprite.isVisible() && !g.manHitSprite.isVisible(), 15);
		// With 100 coins the death offers save-me. Three zombies at once take the two hearts left, no more.
		d.set("coins", 150);
		zombie(1, 50, 0);
		zombie(2, 50, 0);
		zombie(3, 50, 0);
		until(() -> (int) d.field("lifes") == 0, 5);
		assertTrue(g.manDeathSprite.isVisible());
		AnimatedSprite saveMe = (AnimatedSprite) d.field("saveMeBGSprite");
		waitFor(() -> saveMe.isVisible());
	}

	@Test
	public void distanceGrowsSceneryChangesEvery500mAndSpeedRises() throws Exception
	{
		playOnALongBlock();
		int before = (int) d.field("distanceTravelled");
		d.frames(10);
		int now = (int) d.field("distanceTravelled");
		assertTrue(now > before);
		assertEquals(String.format("%06d", now), GameDriver.text(g.distanceTravelledText));
		d.set("distanceTravelled", 499);
		AnimatedSprite block = g.blockSprite;
		int theme = (int) d.field("bgTheme");
		until(() -> g.thunderSprite.isVisible(), 10);
		assertTrue(g.bsuspend);
		// The flash holds the game: jump and fire do nothing meanwhile.
		d.touch(g.jumpSprite, MotionEvent.ACTION_DOWN);
		fire();
		assertFalse(g.upBool);
		assertEquals(null, shot());
		d.touch(g.jumpSprite, MotionEvent.ACTION_UP);
		until(() -> !g.bsuspend, 60);
		assertNotSame(block, g.blockSprite);
		assertEquals(1 - theme, d.field("bgTheme"));
		assertFalse(g.thunderSprite.isVisible());
		assertEquals(501, d.field("distanceTravelled"));
		int moveBg = g.moveBgInt, move = g.moveInt;
		d.set("speedTime", 1000);
		until(() -> g.moveBgInt == moveBg + 1, 5);
		assertEquals(move + 1, g.moveInt);
		// At the top speed the count starts again too, so power-ups keep coming.
		g.moveBgInt = 9;
		d.set("speedTime", 1000);
		until(() -> (int) d.field("speedTime") < 1000, 5);
		assertEquals(9, g.moveBgInt);
	}
}
