package com.weltanor.zombieshooter;

import android.os.Vibrator;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {
	private Scene gameScene;

	private Sound hitSound;
	private Sound gameOverSound;

	AnimatedSprite bulletCounterSprite;

	Vibrator mVibrator = null;
	long[] pattern;
	private int fallTimer;
	private boolean fireUpBool;
	private boolean fireDownBool;

	private int[] zombieValues;

	private int lifes;

	/**
	 * Static, so these values outlive one activity instance.
	 */
	private static int shockTime = 0;
	private static int lifeAnimatedTime = 0;
	private static int straightBullets = 0;
	private static int angleBullets = 0;
	private static int laserBulletsTime = 0;
	private static int equippedGunNumber = 1;

	private int collisionBlock;

	int rectBY, rectBW;
	int rectWY, rectWW;
	int rectWY1, rectWW1;

	PixelPerfectTiledTextureRegion ladyReg, cowBoyReg, ramboReg;
	PixelPerfectTiledTextureRegion ladyReg1, cowBoyReg1, ramboReg1;
	PixelPerfectTiledTextureRegion ladyReg2, cowBoyReg2, ramboReg2;
	PixelPerfectTiledTextureRegion ladyReg3, cowBoyReg3, ramboReg3;
	PixelPerfectTiledTextureRegion[] fireReg, fireReg1, fireReg2, fireReg3;
	PixelPerfectTiledTextureRegion[] heroRegions;

	AnimatedSprite[] zombieDeathSprite;
	AnimatedSprite spiderDeathSprite, thunderSprite, manDeathSprite,
			blockSprite, blockSprite1, blockSprite2;
	AnimatedSprite lifePowerSprite;

	AnimatedSprite[] lifeSprites;

	PixelPerfectAnimatedSprite manHitSprite;
	PixelPerfectAnimatedSprite[] bulletSprite, zombieSprite, coinSprite;
	PixelPerfectAnimatedSprite manSprite, bubbleSprite, spiderSprite;

	ChangeableText bulletsText;

	boolean bsuspend, soundBool;
	boolean tryAgainBool;

	int moveBgInt;

	private int adCount = 0;

	// Swaps the hero sprite to match the active gun and rebuilds the bullet sprites for it
	private void changeBullet() {
		// Set while sprites are being rebuilt, so showZombies and showCoins do nothing until the
		// rebuild is done.
		bsuspend = true;
		for (int i = 0; i < bulletSprite.length; i++) {
			// Gun columns are 0 base, 1 angle, 2 straight and 3 laser. manHitSprite's tile index
			// is kept equal to the column, so the hit pose matches the gun.
			PixelPerfectTiledTextureRegion[][] heroGunRegions = {
					{ cowBoyReg, cowBoyReg1, cowBoyReg2, cowBoyReg3 },
					{ ladyReg, ladyReg1, ladyReg2, ladyReg3 },
					{ ramboReg, ramboReg1, ramboReg2, ramboReg3 } };
			int heroIndex;
			// Straight wins over angle, and angle over laser. The hero is found only while it
			// still shows its base region, so a hero already holding a gun is not swapped again.
			if (straightBullets >= 10 && manSprite != null) {
				for (int hero = 0; hero < 3; hero++) {
					if (manSprite.getTextureRegion() == heroRegions[hero]) {
						float yer = manSprite.getY();
						manSprite = null;
						manSprite = new PixelPerfectAnimatedSprite(0, 0,
								heroGunRegions[hero][2]);
						// The hero always sits in slot 11 of the top layer. Bullet i sits in slot
						// 26 + i, so these slots must stay free of other entities.
						gameScene.getTopLayer().replaceEntity(11, manSprite);
						manSprite.setPosition(102, yer);
						manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80,
								80, 80, 80, 80 }, 0, 9, true);
						manHitSprite.setCurrentTileIndex(2);
						break;
					}
				}
			} else if (angleBullets >= 10 && manSprite != null) {
				for (int hero = 0; hero < 3; hero++) {
					if (manSprite.getTextureRegion() == heroRegions[hero]) {
						float yer = manSprite.getY();
						manSprite = null;
						manSprite = new PixelPerfectAnimatedSprite(0, 0,
								heroGunRegions[hero][1]);
						gameScene.getTopLayer().replaceEntity(11, manSprite);
						manSprite.setPosition(102, yer);
						manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80,
								80, 80, 80, 80 }, 0, 9, true);
						manHitSprite.setCurrentTileIndex(1);
						break;
					}
				}
			} else if (laserBulletsTime >= 11 && manSprite != null) {
				for (heroIndex = 0; heroIndex < 3; heroIndex++) {
					if (manSprite.getTextureRegion() == heroRegions[heroIndex]) {
						float yer = manSprite.getY();
						manSprite = null;
						manSprite = new PixelPerfectAnimatedSprite(0, 0,
								heroGunRegions[heroIndex][3]);
						gameScene.getTopLayer().replaceEntity(11, manSprite);
						manSprite.setPosition(102, yer);
						manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80,
								80, 80, 80, 80 }, 0, 9, true);
						manHitSprite.setCurrentTileIndex(3);
						break;
					}
				}
			}
			if (manSprite != null
					&& (manSprite.getTextureRegion() == ladyReg1
							|| manSprite.getTextureRegion() == cowBoyReg1
							|| manSprite.getTextureRegion() == ramboReg1)
					&& (angleBullets > 0 || equippedGunNumber == 2)) {
				bulletSprite[i] = null;
				bulletSprite[i] = new PixelPerfectAnimatedSprite(102,
						manSprite.getY(), fireReg1[i]);
				int layerIndex = i + 26;
				gameScene.getTopLayer().replaceEntity(layerIndex, bulletSprite[i]);
				// Rebuilt bullets start hidden until fired. Only angle bullets animate, at 100 ms
				// per frame.
				bulletSprite[i].setVisible(false);
				bulletSprite[i].animate(100);
			}
			if (manSprite != null
					&& (manSprite.getTextureRegion() == ladyReg2
							|| manSprite.getTextureRegion() == cowBoyReg2
							|| manSprite.getTextureRegion() == ramboReg2)
					&& (straightBullets > 0 || equippedGunNumber == 3)) {
				bulletSprite[i] = null;
				bulletSprite[i] = new PixelPerfectAnimatedSprite(102,
						manSprite.getY(), fireReg2[i]);
				int layerIndex = i + 26;
				gameScene.getTopLayer().replaceEntity(layerIndex, bulletSprite[i]);
				bulletSprite[i].setVisible(false);
			}
			if (manSprite != null
					&& (manSprite.getTextureRegion() == ladyReg3
							|| manSprite.getTextureRegion() == cowBoyReg3
							|| manSprite.getTextureRegion() == ramboReg3)
					&& laserBulletsTime > 0) {
				bulletSprite[i] = null;
				bulletSprite[i] = new PixelPerfectAnimatedSprite(102,
						manSprite.getY(), fireReg3[i]);
				int layerIndex = i + 26;
				gameScene.getTopLayer().replaceEntity(layerIndex, bulletSprite[i]);
				bulletSprite[i].setVisible(false);
			}
			// Once every ammo counter is zero, the hero goes back to its base region and, with gun
			// 1 equipped, to plain bullets.
			if (manSprite != null && straightBullets == 0 && angleBullets == 0
					&& laserBulletsTime == 0) {
				// Back to the plain gun: restore the hero's base region
				heroIndex = 0;
				while (heroIndex < 3) {
					// Skips any hero whose angle, straight and laser regions all differ from the
					// current one.
					if ((manSprite == null || manSprite.getTextureRegion() != heroGunRegions[heroIndex][1])
							&& manSprite.getTextureRegion() != heroGunRegions[heroIndex][2]
							&& manSprite.getTextureRegion() != heroGunRegions[heroIndex][3]) {
						heroIndex++;
						continue;
					}
					float yer = manSprite.getY();
					manSprite = null;
					manSprite = new PixelPerfectAnimatedSprite(0, 0,
							heroRegions[heroIndex]);
					gameScene.getTopLayer().replaceEntity(11, manSprite);
					manSprite.setPosition(102, yer);
					manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80,
							80, 80, 80 }, 0, 9, true);
					manHitSprite.setCurrentTileIndex(0);
					break;
				}
				if (manSprite != null && equippedGunNumber == 1) {
					bulletSprite[i] = null;
					bulletSprite[i] = new PixelPerfectAnimatedSprite(102,
							manSprite.getY(), fireReg[i]);
					int layerIndex = i + 26;
					gameScene.getTopLayer().replaceEntity(layerIndex, bulletSprite[i]);
					bulletSprite[i].setVisible(false);
				}
			}
		}
		bsuspend = false;
	}

	private void bulletMoves() {
		// Bullet Movement
		for (int i = 0; i < bulletSprite.length; i++) {
			if (bulletSprite[i] != null && bulletSprite[i].isVisible()) {
				// Only straight bullets are moved here. They gain 6 px per call over the scroll
				// speed.
				if (bulletSprite[i].getTextureRegion() == fireReg2[i]) {
					bulletSprite[i].setPosition(
							bulletSprite[i].getX() + (moveBgInt + 6),
							bulletSprite[i].getY());
				}
			}
			// At x >= 720 a bullet is past the right edge and is hidden for reuse.
			if (bulletSprite[i] != null && bulletSprite[i].getX() >= 720) {
				bulletSprite[i].setVisible(false);
			}
		}

		// Spider Movement

		if (spiderSprite.isVisible()) {
			spiderSprite
					.setPosition(spiderSprite.getX() - moveBgInt, spiderSprite.getY());
			// Once far past the left edge, the spider is reset and hidden.
			if (spiderSprite.getX() < -1020) {
				spiderSprite.setPosition(0, 0);
				spiderSprite.setVisible(false);
			}
			// The spider moves 3 px per call and bounces between y 50 and y 430. It is flipped by
			// -180 while climbing.
			if (fireUpBool) {
				spiderSprite.setRotation(-180);
				spiderSprite.setPosition(spiderSprite.getX(),
						spiderSprite.getY() - 3);
				if (spiderSprite.getY() < 50) {
					fireUpBool = false;
					fireDownBool = true;
				}

			} else if (fireDownBool) {

				spiderSprite.setRotation(0);

				spiderSprite.setPosition(spiderSprite.getX(),
						spiderSprite.getY() + 3);
				if (spiderSprite.getY() > 430) {
					fireUpBool = true;
					fireDownBool = false;
				}
			}

		}

		if (spiderDeathSprite.isVisible()) {
			if (spiderDeathSprite.getX() < -720) {
				spiderDeathSprite.setPosition(spiderDeathSprite.getX()
						- moveBgInt, spiderDeathSprite.getY());
			}
		}

	}

	/**
	 * Offsets place the muzzle flash at each hero's gun. Angle and straight bullets accept either
	 * hero region 1 or 2.
	 */
	private void bulletPlacement(int bulletNum) {
		if (manSprite != null) {
			if (bulletSprite[bulletNum] != null
					&& bulletSprite[bulletNum].getTextureRegion() == fireReg[bulletNum]) {
				if (manSprite.getTextureRegion() == ladyReg) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() - 3, manSprite.getY() - 17);
				} else if (manSprite.getTextureRegion() == cowBoyReg) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 4, manSprite.getY() - 10);
				} else {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 13, manSprite.getY() - 11);
				}
			} else if (bulletSprite[bulletNum] != null
					&& bulletSprite[bulletNum].getTextureRegion() == fireReg2[bulletNum]) {
				if (manSprite.getTextureRegion() == ladyReg1
						|| manSprite.getTextureRegion() == ladyReg2) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 80, manSprite.getY() + 12);
				} else if (manSprite.getTextureRegion() == cowBoyReg1
						|| manSprite.getTextureRegion() == cowBoyReg2) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 88, manSprite.getY() + 16);
				} else {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 95, manSprite.getY() + 18);
				}
			} else if (bulletSprite[bulletNum] != null
					&& bulletSprite[bulletNum].getTextureRegion() == fireReg1[bulletNum]) {
				if (manSprite.getTextureRegion() == ladyReg1
						|| manSprite.getTextureRegion() == ladyReg2) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 80, manSprite.getY() - 14);
				} else if (manSprite.getTextureRegion() == cowBoyReg1
						|| manSprite.getTextureRegion() == cowBoyReg2) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 93, manSprite.getY() - 8);
				} else {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 108, manSprite.getY() - (10));
				}
			} else if (bulletSprite[bulletNum] != null
					&& bulletSprite[bulletNum].getTextureRegion() == fireReg3[bulletNum]) {
				if (manSprite.getTextureRegion() == ladyReg3) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 70, manSprite.getY() - (115));
				} else if (manSprite.getTextureRegion() == cowBoyReg3) {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 88, manSprite.getY() - (110));
				} else {
					bulletSprite[bulletNum].setPosition(
							manSprite.getX() + 102, manSprite.getY() - (110));
				}
			}
		}

	}

	private void showZombies(int eventZombieNo) {
		if (!tryAgainBool) {
			if (!bsuspend) {
				int numberOfZombies = eventZombieNo;
				int[] shuffleArray = new int[zombieSprite.length];
				Random rdmnGeneral = new Random();

				// Shuffling The Number
				for (int i = 0; i < shuffleArray.length; i++) {
					// Values fall in 0..length-2 and may repeat, so a slot can be drawn twice.
					shuffleArray[i] = rdmnGeneral.nextInt(shuffleArray.length - 1);
				}

				// eventZombieNo must not exceed zombieSprite.length, or shuffleArray is read out
				// of range.
				for (int i = 0; i < numberOfZombies; i++) {
					if (zombieSprite[shuffleArray[i]] != null
							&& !zombieSprite[shuffleArray[i]].isVisible()) {
						zombieSprite[shuffleArray[i]].setVisible(true);
						zombieValues[shuffleArray[i]] = 1;
						// x = 450..499 plus 150 per zombie, so zombie 2 lands at 750..799. y is
						// one of 0, 100, 200 or 300.
						zombieSprite[shuffleArray[i]].setPosition(
								(Math.abs(rdmnGeneral.nextInt(50) + 50) + 400)
										+ (i * (150)),
								((Math.abs(rdmnGeneral.nextInt(4))) * 100));
					} else {
						// If the drawn slot is busy, the first free zombie in shuffled order is
						// used instead.
						for (int j = 0; j < zombieSprite.length; j++) {
							if (zombieSprite[shuffleArray[j]] != null
									&& !zombieSprite[shuffleArray[j]].isVisible()) {
								zombieSprite[shuffleArray[j]].setVisible(true);
								zombieValues[shuffleArray[j]] = 1;
								zombieSprite[shuffleArray[j]]
										.setPosition(
												(Math.abs(rdmnGeneral.nextInt(50) + 50) + 400)
														+ (j * (150)),
												((Math.abs(rdmnGeneral.nextInt(4))) * 100));
								break;
							}
						}
					}
				}
			}
		}
	}

	private void showCoins() {
		if (!tryAgainBool) {
			if (!bsuspend) {
				int totalCoins = 0;
				Random rnmn = new Random();
				// 0..7 coins. With zero, no coin is moved or shown.
				totalCoins = (rnmn.nextInt(8));
				int count = 0;

				rnmn.nextInt(30);
				try{
				systemPrinter("CoinPos===4");
				for (int i = 0; i < coinSprite.length; i++) {
					if (coinSprite[i] != null && count < totalCoins && coinSprite[i] != null) {
						if (!coinSprite[i].isVisible()) {
							// Hidden coins are parked off screen at (720, -100) before placement.
							coinSprite[i].setPosition(720, -100);
						}
					}
				}
				int cnt = 0;
				for (int i = 0; i < coinSprite.length; i++) {
					if (coinSprite[i] != null && cnt < totalCoins && coinSprite[i] != null) {
						if (!coinSprite[i].isVisible()) {
							coinSprite[i].setVisible(true);
							// Coins go on the first block still right of the screen (x >= 720), 65
							// px apart from offset 70 and 65 px above it. For example, cnt 2 gives
							// offset 200. They are placed only while they fit inside that block's
							// width.
							if (blockSprite.getX() >= 720 && (70 + (cnt * (65))) <rectBW) {
								coinSprite[i].setPosition(
										blockSprite.getX() + 70 + (cnt * (65)),
										(blockSprite.getY()-65));
								cnt++;
							}else if (blockSprite1.getX() >= 720 && (70 + (cnt * (65))) < rectWW) {
								coinSprite[i].setPosition(
										blockSprite1.getX() + 70 + (cnt * (65)),
										(blockSprite1.getY()-65));
								cnt++;
							} else if (blockSprite2.getX() >= 720 && (70 + (cnt * (65))) < rectWW1) {
								coinSprite[i].setPosition(
										blockSprite2.getX() + 70 + (cnt * (65)),
										(blockSprite2.getY()-65));
								cnt++;
							}else {
								// A coin that fits on no block is hidden again.
								coinSprite[i].setVisible(false);
							}
						}
					}
				}
				}catch ( Exception e){
				}
				systemPrinter("CoinPos===5");
			}
		}
	}

	private void displayAds() {

		ConnectionDetector cnn = new ConnectionDetector(GameActivity.this);
		if (cnn.isConnectingToInternet()) {
			// adCount cycles 1, 2, 3. Counts 1 and 2 show the interstitial, count 3 loads the
			// Facebook ad.
			if (adCount < 3) {
				adCount++;
			} else {
				adCount = 1;
			}
			runOnUiThread(new Runnable() {
				public void run() {
					if (adCount % 3 != 0) {
						showInterstitial();
					} else {
						loadFbAd();
					}
				}
			});
		}

	}

	private void showLifes() {
		// With no lives left nothing is changed, so the icons hidden by manDeathAnimation stay
		// hidden.
		if (lifes > 0) {
			for (int i = 0; i < lifeSprites.length; i++) {
				// The first lifes icons are shown. For example, with 2 lives of 3, icons 0 and 1.
				if (i < lifes) {
					lifeSprites[i].setVisible(true);
				} else {
					lifeSprites[i].setVisible(false);
				}
			}
			lifePowerSprite.setVisible(false);
			lifePowerSprite.setScale(1);
			lifeAnimatedTime = 0;
			lifeTimerCancel();

		}
	}

	private void zombieDeathAnimation(int proposalzombie) {
		// Skipped once the hero is falling (fallTimer 1). Otherwise it plays 4 frames of 60 ms
		// once, then hides itself.
		if (fallTimer == 0) {

			zombieDeathSprite[proposalzombie].setVisible(true);
			zombieDeathSprite[proposalzombie].animate(new long[] { 60, 60, 60,
					60 }, 0, 3, 0, new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					pAnimatedSprite.setVisible(false);
					pAnimatedSprite.stopAnimation();
				}
			});
		}
	}

	private void manDeathAnimation() {
		shockTime = 0;
		float yer = 0;
		if (lifes <= 0) {
			for (int i = 0; i < lifeSprites.length; i++) {
				lifeSprites[i].setVisible(false);
			}
		}
		yer = manSprite.getY();
		// The body is aligned to the block the hero stood on (1, 2 or 3). The lady's height is
		// used for every hero.
		if (collisionBlock == 1) {
			yer = rectBY - ladyReg.getHeight() / 2;
		}else if(collisionBlock==2){
			yer = rectWY - ladyReg.getHeight() / 2;
		}else if(collisionBlock==3){
			yer = rectWY1 - ladyReg.getHeight() / 2;
		}
		// Death tile per hero: lady 2, cowboy 1, rambo 0.
		if (manSprite.getTextureRegion() == ladyReg || manSprite.getTextureRegion() == ladyReg1
				|| manSprite.getTextureRegion() == ladyReg2
				|| manSprite.getTextureRegion() == ladyReg3) {
			manDeathSprite.setCurrentTileIndex(2);
		} else if(manSprite.getTextureRegion() == cowBoyReg || manSprite.getTextureRegion() == cowBoyReg1
				|| manSprite.getTextureRegion() == cowBoyReg2
				|| manSprite.getTextureRegion() == cowBoyReg3){
			manDeathSprite.setCurrentTileIndex(1);
		}else if(manSprite.getTextureRegion() == ramboReg || manSprite.getTextureRegion() == ramboReg1
				|| manSprite.getTextureRegion() == ramboReg2
				|| manSprite.getTextureRegion() == ramboReg3){
			manDeathSprite.setCurrentTileIndex(0);
		}
		manDeathSprite.setPosition(manSprite.getX(), yer
				+ manDeathSprite.getHeight() / 2f);

		manSprite.setVisible(false);
		manHitSprite.setVisible(false);

		manDeathSprite.setVisible(true);
		// Marks the hero as falling. This stops zombie death animations.
		fallTimer = 1;
		bulletCounterSprite.setVisible(false);
		bulletsText.setVisible(false);
	}

	@SuppressWarnings("deprecation")
	private void updateLifes() {
		shockTime = 0;
		// While the bubble is visible the hit costs no life.
		if (!(bubbleSprite.isVisible())) {
			if (soundBool) {
				hitSound.play();
			}
			shockTime = 0;
			manHitSprite.setVisible(true);
			manSprite.setVisible(false);
			// A repeat index of -1 plays the pattern once.
			mVibrator.vibrate(pattern, -1);
			lifes--;
			if (lifes == 0) {
				thunderSprite.setVisible(false);
				manDeathAnimation();
				timerCancel();
				lifeTimerCancel();
				saveMeTimerCancel();
				timerCancels();
				// All timers are stopped before timerStarts, so the game-over timer runs alone.
				timerStarts();
				bubbleSprite.setPosition(
						manSprite.getX() - bubbleSprite.getWidth() / 2f - 30,
						manSprite.getY() - 27);
				if (soundBool) {
					if (gameOverSound != null) {
						gameOverSound.play();
					}
				}
			}
			showLifes();
		}
	}
}
