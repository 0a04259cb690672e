package com.weltanor.zombieshooter;
import android.content.res.Configuration;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game screen activity. Each countdown owns its own java.util.Timer. A cancelled Timer cannot be
 * scheduled again, so every start method creates a new one.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener,InterstitialAdListener {

	public int startVal;
	private Scene gameScene;
	private Music bgMusic, crowMusic;
	Timer timer, timer1, timer2, laserTimer, unlockTimer, saveTimer;
	TestTimerTask1 task1;
	TestTimerTask task;
	TestTimerTask5 task5;
	TestTimerTask2 task2;
	TestTimerTask3 task3;
	TestTimerTask4 task4;

	PixelPerfectAnimatedSprite[] zombieSprite, dogSprite;
	PixelPerfectTiledTextureRegion zombieReg, zombieReg01, zombieReg02,
			zombieReg03, zombieReg1, zombieReg11, zombieReg12, zombieReg13,
			zombieReg2, zombieReg21, zombieReg22, zombieReg23, zombieReg3,
			zombieReg31, zombieReg32, zombieReg33, zombieReg4, zombieReg41,
			zombieReg42, zombieReg43, zombieReg5, zombieReg51, zombieReg52,
			zombieReg53;

	private int totalZombies, totalCoins, lifes, bubbleLifeTime, spiderHits,
			collisionBlock;
	int[] gap;
	private static int straightBullets, angleBullets, laserBulletsTime,
			shockTime, unlockTime, lifeAnimatedTime, earnedCoins,
			distanceIncrement, distanceTravelled, saveMeUses;
	private int saveMeTime, fallTimer;

	boolean bsuspend, soundBool,tryAgainBool;
	private static int saveMeCoins = 100;
	ChangeableText unlockedAlertText, unlockedAlertText1;
	Random selRdmn;

	int[] ht;
	int rectBX, rectBY, rectO, rectBW, rectBH, rectWX, rectWY, rectWW,
			rectWH, rectWX1, rectWY1, rectWW1, rectWH1, timetaken,
			rocTime, speedTime, speedUpdatedTime;
	int time1, time2, time3;
	int moveInt, moveBgInt, color1, color2, color3;
	int wWd[], bWd[];
	boolean upBool, downBool, downBBool, bSuspend, powerBool, gapFallBool,
			gapRocBool, collisionBool, manFallBool;
	boolean[] zombieCollisionBools, dogCollisionBools;

	boolean showCoinBool;
	private boolean adBool;

	@Override
	public Engine onLoadEngine() {
		// The 720x480 camera is the coordinate space for all positions below. For example, x = 720
		// is the right edge of the view.
		this.mCamera = new SmoothCamera(0, 0, 720, 480, 10, 10, 1.0f);
		final EngineOptions eo = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				this.mCamera);
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		// Rendering is capped at 60 frames per second.
		final Engine engine = new LimitedFPSEngine(eo.setNeedsMusic(true)
				.setNeedsSound(true), 60);

		return engine;
	}

	public void runGame() {
	}

	/**
	 * Any running timer is cancelled first, so only one tick task ever drives timetaken and
	 * speedTime.
	 */
	public void timerStart() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer == null) {
			timer = new Timer();
			task = new TestTimerTask();
			// Ticks every 100 ms, so 10 ticks of timetaken make one second.
			timer.schedule(task, 0, 100);
		}
	}

	public void timerCancel() {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void saveMeTimerStart() {
		if (saveTimer != null) {
			saveTimer.cancel();
			saveTimer = null;
		}
		if (saveTimer == null) {

			// Set to 11 because the first tick runs at once and shows 10. The display then counts
			// 10 down to 0, and the tick one second after 0 ends the game, about 11 s in all.
			saveMeTime = 11;
			saveTimer = new Timer();
			task3 = new TestTimerTask3();
			saveTimer.schedule(task3, 0, 1000);
		}
	}

	public void saveMeTimerCancel() {
		try {
			if (saveTimer != null) {
				saveTimer.cancel();
				saveTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void laserBulletTimerStart() {
		if (laserTimer != null) {
			laserTimer.cancel();
			laserTimer = null;
		}
		if (laserTimer == null) {

			// Picking up more laser time while some remains adds to it. For example, 4 s left
			// becomes 15 s.
			if (laserBulletsTime == 0) {
				laserBulletsTime = 11;
			} else {
				laserBulletsTime = laserBulletsTime + 11;
			}
			laserTimer = new Timer();
			task4 = new TestTimerTask4();
			laserTimer.schedule(task4, 0, 1000);
		}
	}

	public void laserBulletTimerCancel() {
		try {
			if (laserTimer != null) {
				laserTimer.cancel();
				laserTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timerStarts() {
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
		if (timer1 == null) {
			timer1 = new Timer();
			task1 = new TestTimerTask1();
			// Starts after 20 ms, then runs every 50 ms.
			timer1.schedule(task1, 20, 50);
		}
	}

	public void timerCancels() {
		try {
			if (timer1 != null) {
				timer1.cancel();
				timer1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void lifeTimerStart() {
		if (timer2 != null) {
			timer2.cancel();
			timer2 = null;
		}
		if (timer2 == null) {
			timer2 = new Timer();
			task2 = new TestTimerTask2();
			timer2.schedule(task2, 0, 50);
		}
	}

	public void lifeTimerCancel() {
		// Reset before cancelling so the next lifeTimerStart begins from zero.
		lifeAnimatedTime = 0;

		try {
			if (timer2 != null) {
				timer2.cancel();
				timer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void unlockTimerStart() {
		// Unlike the other start methods, a running unlock timer is left alone, so a repeat call
		// does not restart the alert.
		if (unlockTimer == null) {
			unlockTime = 2;
			unlockTimer = new Timer();
			task5 = new TestTimerTask5();
			unlockTimer.schedule(task5, 0, 1000);

		}
	}

	public void unlockTimerCancel() {
		unlockTime = 0;
		try {
			if (unlockTimer != null) {
				unlockTimer.cancel();
				unlockTimer = null;
				// The alert texts are hidden only when a timer was actually running.
				if (unlockedAlertText != null) {
					unlockedAlertText.setVisible(false);
				}
				if (unlockedAlertText1 != null) {
					unlockedAlertText1.setVisible(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class TestTimerTask extends TimerTask {

		@Override
		public final void run() {
			// Runs on the timer thread. Time only counts while the game scene is shown, not
			// suspended and not on the try-again screen.
			if (mEngine.getScene() == gameScene && !bsuspend
					&& !tryAgainBool) {
				timetaken++;
				speedTime++;
			}
		}
	}

	class TestTimerTask3 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene) {
				// While the save-me panel is hidden, the countdown holds its value instead of
				// ending the game.
				if (saveMeBg.isVisible() && saveMeTime > 0) {
					saveMeTime--;
					saveMeCountText.setText(Integer
							.toString(saveMeTime));
				} else if (saveMeTime == 0) {
					// Cancelling from inside the task stops later ticks; this run still finishes
					// saveMe and gameOver.
					saveMeTimerCancel();
					saveMe(false);
					gameOver();
				}
			}
		}
	}

	public void bgMusicPlay() {
		if (bgMusic != null) {
			if (soundBool) {
				if (!bgMusic.isPlaying()) {
					bgMusic.play();
				}
			}
		}
	}

	public void bgMusicStop() {
		if (bgMusic != null) {
			if (bgMusic.isPlaying()) {
				// Paused rather than stopped, so bgMusicPlay resumes the track.
				bgMusic.pause();
			}
		}
		if (crowMusic != null) {
			if (crowMusic.isPlaying()) {
				crowMusic.pause();
			}
		}

	}

	/**
	 * zombieIndex must be 0..9 to match the 10 rows of regions. Rows 6-9 reuse the art of rows
	 * 0-3.
	 */
	private void createZombieImage(int zombieIndex) {
		Random rdmn1 = new Random();
		// Chooses one of four variants (1..4). Each has its own start point, frame count and
		// timing.
		int num = rdmn1.nextInt(4) + 1;
		if (zombieSprite[zombieIndex] != null
				&& zombieSprite[zombieIndex].isAnimationRunning()) {
			zombieSprite[zombieIndex].stopAnimation();
		}
		PixelPerfectTiledTextureRegion[][] regions = {
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 },
				{ zombieReg4, zombieReg41, zombieReg42, zombieReg43 },
				{ zombieReg5, zombieReg51, zombieReg52, zombieReg53 },
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 } };
		if (num == 1) {
			// Variant 1 uses frames 0..9. The last frame holds 130 ms instead of 80. Zombie 0
			// starts at x = 720, the right edge of the camera.
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 720, 100.0f, regions[zombieIndex][0]);
			zombieSprite[zombieIndex].animate(new long[] { 80, 80, 80, 80,
					80, 80, 80, 80, 80, 130 }, 0, 9, true);
		} else if (num == 2) {
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 660, 150.0f, regions[zombieIndex][1]);
			zombieSprite[zombieIndex].animate(new long[] { 100, 100, 100,
					100, 100, 100, 100, 100, 100, 150 }, 0, 9, true);
		} else if (num == 3) {
			// For example, zombie 3 as variant 3 starts at 3*100+600 = 900, off screen to the
			// right.
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 600, 200.0f, regions[zombieIndex][2]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150 }, 0, 5, true);
		} else {
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 560, 230.0f, regions[zombieIndex][3]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150, 150, 150 }, 0, 7, true);
		}
	}

	/**
	 * Swaps in a new sprite of a random variant. The same slot in the scene's top layer is
	 * replaced, so the array and the layer keep pointing at the same object.
	 */
	private void replaceZombieImage(int zombieIndex) {
		Random rdmn1 = new Random();
		int num = rdmn1.nextInt(4) + 1;
		PixelPerfectTiledTextureRegion[][] regions = {
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 },
				{ zombieReg4, zombieReg41, zombieReg42, zombieReg43 },
				{ zombieReg5, zombieReg51, zombieReg52, zombieReg53 },
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 } };
		// position of this zombie's entity in the top layer
		int index = zombieIndex + 16;
		if (zombieSprite[zombieIndex] != null
				&& zombieSprite[zombieIndex].isAnimationRunning()) {
			zombieSprite[zombieIndex].stopAnimation();
		}
		if (num == 1) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 560, 270.0f, regions[zombieIndex][0]);
			// Without this replace, the scene would keep drawing the old, stopped sprite.
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 80, 80, 80, 80,
					80, 80, 80, 80, 80, 130 }, 0, 9, true);
		} else if (num == 2) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 660, 270.0f, regions[zombieIndex][1]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 100, 100, 100,
					100, 100, 100, 100, 100, 100, 150 }, 0, 9, true);
		} else if (num == 3) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 600, 270.0f, regions[zombieIndex][2]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150 }, 0, 5, true);
		} else {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 500, 270.0f, regions[zombieIndex][3]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150, 150, 150 }, 0, 7, true);
		}
	}

	/**
	 * Only j == 1 does anything. Every entry of zombieSprite must be non-null here.
	 */
	private void changeZombieImage(int j) {
		if (j == 1) {
			for (int i = 0; i < zombieSprite.length; i++) {
				// Only zombies strictly between x 730 and 740 are recycled.
				if (zombieSprite[i].getX() < 740.0f
						&& zombieSprite[i].getX() > 730.0f) {
					// Cleared so the new sprite can collide again.
					zombieCollisionBools[i] = false;
					Random rdmn = new Random();
					replaceZombieImage(i);
					// Lifts the new sprite by 0, 100, 200 or 300 px. For example, y 270 becomes
					// 270, 170, 70 or -30.
					zombieSprite[i].setPosition(zombieSprite[i].getX(),
							zombieSprite[i].getY()
									- Math.abs(rdmn.nextInt(4)) * 100);
				}
			}
			return;
		}
	}

	/**
	 * Resets per-run state. Several of these fields are static and outlive the activity instance,
	 * so they must be reset here.
	 */
	private void init() {
		saveMeUses = 0;
		saveMeTime = 10;
		saveMeCoins = 100;
		totalZombies = 0;
		totalCoins = 0;
		spiderHits = 0;
		straightBullets = 0;
		angleBullets = 0;
		laserBulletsTime = 0;
		earnedCoins = 0;
		shockTime = 0;
		distanceIncrement = 0;
		distanceTravelled = 0;
		collisionBlock = 0;
		bubbleLifeTime = 0;
		lifes = 3;
		fallTimer = 0;
		startVal = 0;
		Utilities.submitActivityBool = false;
		for (int i = 0; i < gap.length - 1; i++) {
			gap[i] = gap[i];
		}
		for (int i = 0; i < ht.length - 1; i++) {
			ht[i] = ht[i];
		}
		for (int i = 0; i < zombieSprite.length; i++) {
			zombieCollisionBools[i] = false;
		}
		for (int i = 0; i < dogSprite.length; i++) {
			dogCollisionBools[i] = false;
		}
		selRdmn = new Random();
		rectBX = 72;
		rectBY = 380;
		rectBW = bWd[0];
		// Each height reaches the bottom of the 480 px view: 480-380 = 100, 480-280 = 200, 480-330
		// = 150.
		rectBH = 480 - rectBY;
		rectO = 2;
		rectWX = 670;
		rectWY = 280;
		rectWW = wWd[0];
		rectWH = 480 - rectWY;
		rectWX1 = 670;
		rectWY1 = 330;
		rectWW1 = bWd[0];
		rectWH1 = 480 - rectWY1;
		rocTime = 0;
		moveBgInt = 5;
		moveInt = 7;
		speedTime = 0;
		speedUpdatedTime = 0;
		color1 = 78;
		color2 = 2;
		color3 = 9;
		timetaken = 0;
		time1 = 0;
		time2 = 0;
		time3 = 0;

		collisionBool = false;
		upBool = false;
		downBool = true;
		bSuspend = false;
		downBBool = false;
		powerBool = false;
		gapFallBool = false;
		manFallBool = false;
		gapRocBool = false;
		showCoinBool = false;
		adBool = false;
		ReadGamedata();
		ReadAchievementsData();
		SaveGame();
		SaveAchievementsGame();
		ReadGamedata();
		ReadAchievementsData();

	}

	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (mEngine.getScene() == gameScene && lifes != 0
				&& !gapFallBool) {
			bsuspend = true;
			gamePause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pauses only if the game is not already suspended or on the try-again screen.
		if (mEngine.getScene() == gameScene && !bsuspend && !tryAgainBool
				&& lifes != 0 && !gapFallBool) {
			bsuspend = true;
			gamePause();

		}

	}

	@SuppressWarnings("unused")
	private void systemPrinter(String val) {
	}

}
