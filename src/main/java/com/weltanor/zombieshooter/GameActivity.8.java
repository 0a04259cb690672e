package com.weltanor.zombieshooter;
import android.util.Log;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener {

	/**
	 * These are static, so their values outlive one activity instance. The totals keep adding up
	 * across restarts.
	 */
	private static int minZombies = 4;
	private static int maxZombies = 6;
	private static int distanceIncrement = 0;
	private static int distanceTravelled = 0;
	private static int totalKilledZombies = 0;
	private static int totalDistance = 0;

	AnimatedSprite birdCoinSprite;
	ChangeableText coinsText;

	private Music crowMusic;

	ChangeableText distanceTravelledText;
	AnimatedSprite dogCoinSprite;

	PixelPerfectTiledTextureRegion fireBallReg;

	PixelPerfectAnimatedSprite manSprite;
	PixelPerfectAnimatedSprite powerSprite;
	Random selRdmn;
	AnimatedSprite spiderCoinSprite;
	PixelPerfectTiledTextureRegion zombieReg;
	PixelPerfectTiledTextureRegion zombieReg01;
	PixelPerfectTiledTextureRegion zombieReg02;
	PixelPerfectTiledTextureRegion zombieReg03;
	PixelPerfectTiledTextureRegion zombieReg1;

	PixelPerfectTiledTextureRegion zombieReg11;
	PixelPerfectTiledTextureRegion zombieReg12;

	PixelPerfectTiledTextureRegion zombieReg13;
	PixelPerfectTiledTextureRegion zombieReg2;

	PixelPerfectTiledTextureRegion zombieReg21;
	PixelPerfectTiledTextureRegion zombieReg22;

	PixelPerfectTiledTextureRegion zombieReg23;
	PixelPerfectTiledTextureRegion zombieReg3;
	PixelPerfectTiledTextureRegion zombieReg31;
	PixelPerfectTiledTextureRegion zombieReg32;
	PixelPerfectTiledTextureRegion zombieReg33;
	PixelPerfectTiledTextureRegion zombieReg4;
	PixelPerfectTiledTextureRegion zombieReg41;
	PixelPerfectTiledTextureRegion zombieReg42;
	PixelPerfectTiledTextureRegion zombieReg43;
	PixelPerfectTiledTextureRegion zombieReg5;
	PixelPerfectTiledTextureRegion zombieReg51;
	PixelPerfectTiledTextureRegion zombieReg52;
	PixelPerfectTiledTextureRegion zombieReg53;
	ChangeableText zombiesText;
	/**
	 * Indexed by the digit count of distanceTravelled, so a count of one to six digits always pads
	 * to six characters. Entry 0 is never used because a count has at least one digit.
	 */
	String[] appendZeros = new String[] { "", "00000", "0000", "000", "00", "0", "" };

	private int fatZombieCoins = 1;
	private int doctorZombieCoins = 1;
	private int ladyZombieCoins = 1;
	private int normalZombieCoins = 1;

	PixelPerfectAnimatedSprite[] spikeArray;
	private int totalZombies;

	private int coins;

	boolean bsuspend;

	boolean soundBool;
	boolean tryAgainBool;
	AnimatedSprite[] zombieDeathSprite;
	int gap[];
	PixelPerfectAnimatedSprite[] zombieSprite;
	PixelPerfectAnimatedSprite[] dogSprite;

	AnimatedSprite[] dogDeathSprite;

	PixelPerfectAnimatedSprite[] fireBallSprite;

	PixelPerfectAnimatedSprite[] coinSprite;
	PixelPerfectAnimatedSprite[] crowSprite;
	AnimatedSprite[] coinMoveSprite;
	private int[] fireBallValues;
	private int[] batValues;
	private int[] dogValues;
	private int[] spikeValues;
	int rectBX;
	int rectBY;
	int rectBW;
	int rectBH;
	int rectWX;
	int rectWY;
	int rectWW;
	int rectWH;
	int rectWX1;
	int rectWY1;
	int rectWW1;
	int rectWH1;
	int timetaken;
	int time1;
	int time2;
	int time3;
	int moveBgInt;
	int[] wWd;
	int[] bWd;
	int[] ht;
	boolean showCoinBool;

	private void batNavigation() {
		for (int i = 0; i < crowSprite.length; i++) {
			if ((crowSprite[i] != null) && (crowSprite[i].isVisible()) && (batValues[i] == 1)) {
				// While the crow is more than 90 ahead of the man, it drops 2 per call. It stops
				// dropping once it reaches half its own height above the man's y, and it only
				// drops while x is below 720. Once it is level with or behind the man and not
				// below his midline, it climbs 5 per call.
				if (crowSprite[i].getX() > (this.manSprite.getX() + 90.0F)) {
					if (soundBool) {
						// The check keeps the cry from restarting on every frame while a crow is
						// approaching.
						if (!crowMusic.isPlaying()) {
							crowMusic.play();
						}
					}
					if ((crowSprite[i].getY() < this.manSprite.getY() - crowSprite[i].getHeight() / 2) && (crowSprite[i].getX() < 720.0F)) {
						crowSprite[i].setPosition(crowSprite[i].getX(), crowSprite[i].getY() + 2.0F);
					}
				} else if ((crowSprite[i].getX() <= this.manSprite.getX()) && (crowSprite[i].getY() <= (this.manSprite.getY() + this.manSprite.getHeight() / 2))) {
					crowSprite[i].setPosition(crowSprite[i].getX(), crowSprite[i].getY() - 5.0F);
				}
			}
		}
	}

	private void addScore(int manCharIndex) {
		// The row is picked by slot index and the column by which of four regions the zombie
		// wears. Rows 6 to 9 repeat rows 0 to 3, so manCharIndex must be below 10.
		PixelPerfectTiledTextureRegion[][] manKind = { { zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 }, { zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 }, { zombieReg4, zombieReg41, zombieReg42, zombieReg43 },
				{ zombieReg5, zombieReg51, zombieReg52, zombieReg53 }, { zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 }, { zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 } };
		// Regions are compared by reference. A sprite wearing none of its row's regions adds no
		// coins, but the counter text is still rewritten.
		if (zombieSprite[manCharIndex].getTextureRegion() == manKind[manCharIndex][0]) {
			coins += normalZombieCoins;
			totalZombies++;
			totalKilledZombies++;
		} else if (zombieSprite[manCharIndex].getTextureRegion() == manKind[manCharIndex][1]) {
			coins += doctorZombieCoins;
			totalZombies++;
			totalKilledZombies++;
		} else if (zombieSprite[manCharIndex].getTextureRegion() == manKind[manCharIndex][2]) {
			coins += ladyZombieCoins;
			totalZombies++;
			totalKilledZombies++;
		} else if (zombieSprite[manCharIndex].getTextureRegion() == manKind[manCharIndex][3]) {
			coins += fatZombieCoins;
			totalZombies++;
			totalKilledZombies++;
		}
		zombiesText.setText(Integer.toString(totalZombies));
	}

	private void checkDistance() {
		if ((!tryAgainBool) && (!bsuspend)) {
			distanceIncrement += 1;
			// One metre is added every (10 - moveBgInt) calls, so faster scrolling counts metres
			// sooner. With moveBgInt 4 that is every 6 calls. moveBgInt must stay below 10, or the
			// modulo divides by zero or goes negative.
			if (distanceIncrement % (10 - moveBgInt) == 0) {

				distanceTravelled += 1;
				totalDistance += 1;

				int distanceLength = Integer.toString(distanceTravelled).length();
				// For example, 42 has 2 digits, so "0000" is prepended and the text shows
				// "000042".
				String distanceInMeters = (appendZeros[distanceLength] + Integer.toString(distanceTravelled));
				distanceTravelledText.setText(distanceInMeters);
			}
		}
	}

	private void checkObsMoves() {
		int i;
		for (i = 0; i < spikeArray.length; i++) {
			if ((spikeArray[i] != null) && (spikeArray[i].isVisible())) {
				spikeArray[i].setPosition(spikeArray[i].getX() - moveBgInt, spikeArray[i].getY());
			}
			// Past x -720 an object is hidden and its value flag cleared, which frees the slot for
			// reuse.
			if ((spikeArray[i].getX() < -720.0F) && (spikeArray[i].isVisible())) {
				spikeValues[i] = 0;
				spikeArray[i].setVisible(false);
			}
		}
		// Each kind scrolls at ground speed plus its own speed. Zombies add 1.5, dogs and crows
		// add 3, and fireballs add 4. Spikes, coins and the power item move at ground speed only.
		for (i = 0; i < zombieSprite.length; i++) {
			if ((zombieSprite[i] != null) && (zombieSprite[i].isVisible())) {
				zombieSprite[i].setPosition((float) (zombieSprite[i].getX() - (moveBgInt + 1.5)), zombieSprite[i].getY());
			}
		}
		for (i = 0; i < zombieDeathSprite.length; i++) {
			if (zombieDeathSprite[i].isVisible()) {
				zombieDeathSprite[i].setPosition((float) (zombieDeathSprite[i].getX() - (moveBgInt + 1.5)), zombieDeathSprite[i].getY());
			}
		}

		int j;
		for (j = 0; j < dogSprite.length; j++) {
			// Dogs past -720 are hidden together with their death sprite, whether or not they were
			// visible.
			if (dogSprite[j].getX() < -720.0F) {
				dogSprite[j].setVisible(false);
				dogDeathSprite[j].setVisible(false);
				dogValues[j] = 0;
			}
			if (dogSprite[j].isVisible()) {
				dogSprite[j].setPosition(dogSprite[j].getX() - (moveBgInt + 3), dogSprite[j].getY());
			}
			if (dogDeathSprite[j].isVisible()) {
				dogDeathSprite[j].setPosition(dogDeathSprite[j].getX() - (moveBgInt + 3), dogDeathSprite[j].getY());
			}

		}

		for (j = 0; j < crowSprite.length; j++) {
			if (crowSprite[j].getX() < -720.0F && crowSprite[j].isVisible()) {
				// The crow cry is paused as the crow leaves, so it does not keep playing off
				// screen.
				if (crowMusic.isPlaying()) {
					crowMusic.pause();
				}
				crowSprite[j].setVisible(false);
				batValues[j] = 0;
			} else if (crowSprite[j].isVisible()) {
				crowSprite[j].setPosition(crowSprite[j].getX() - (moveBgInt + 3), crowSprite[j].getY());
			}
		}
		for (j = 0; j < coinSprite.length; j++) {
			if (coinSprite[j].isVisible()) {
				coinSprite[j].setPosition(coinSprite[j].getX() - moveBgInt, coinSprite[j].getY());
			}
			if (coinMoveSprite[j].isVisible()) {
				// The collected coin flies up and left, 10 and 20 per call, until it rises above
				// the coin counter.
				coinMoveSprite[j].setPosition(coinMoveSprite[j].getX() - 10.0F, coinMoveSprite[j].getY() - 20.0F);

				if (coinMoveSprite[j].getY() < coinsText.getY()) {
					coinMoveSprite[j].setVisible(false);
				}
			}
			if (coinSprite[j].getX() < -720.0F && coinSprite[j].isVisible()) {
				coinSprite[j].setVisible(false);
				coinMoveSprite[j].setVisible(false);

				showCoinBool = false;
			}
		}

		for (i = 0; i < fireBallSprite.length; i++) {
			if ((fireBallSprite[i] != null) && (fireBallSprite[i].isVisible())) {
				fireBallSprite[i].setPosition(fireBallSprite[i].getX() - (moveBgInt + 4), fireBallSprite[i].getY());
			}
			if ((fireBallSprite[i].getX() < -720.0F) && (fireBallSprite[i].isVisible())) {
				fireBallValues[i] = 0;
				fireBallSprite[i].setVisible(false);
			}
		}
		if (powerSprite != null && powerSprite.isVisible()) {
			if (powerSprite.getX() < -720.0F) {
				// The position is reset before hiding, so the next showing starts at x 720 to 779
				// and y 80 to 139.
				powerSprite.setPosition(selRdmn.nextInt(60) + 720, selRdmn.nextInt(60) + 80);
				this.powerSprite.setVisible(false);

			} else {
				powerSprite.setPosition(powerSprite.getX() - moveBgInt, powerSprite.getY());
			}
		}

		if (birdCoinSprite.isVisible()) {
			// A pickup pop grows by 0.1 per call from 1/3. After about 20 calls it reaches 2.333,
			// hides, and resets to 1/3 for its next use.
			birdCoinSprite.setScale(birdCoinSprite.getScaleX() + 0.1f);
			if (birdCoinSprite.getScaleX() >= 2.3333333f) {
				birdCoinSprite.setVisible(false);
				birdCoinSprite.setScale(1f / 3f);
			}
		}
		if (spiderCoinSprite.isVisible()) {
			spiderCoinSprite.setScale(spiderCoinSprite.getScaleX() + 0.1f);
			if (spiderCoinSprite.getScaleX() >= 2.3333333f) {
				spiderCoinSprite.setVisible(false);
				spiderCoinSprite.setScale(1f / 3f);
			}
		}
		if (dogCoinSprite.isVisible()) {
			dogCoinSprite.setScale(dogCoinSprite.getScaleX() + 0.1f);
			if (dogCoinSprite.getScaleX() >= 2.3333333f) {
				dogCoinSprite.setVisible(false);
				dogCoinSprite.setScale(1f / 3f);
			}
		}

	}

	private void checkBounds() {
		if (this.rectBX + this.rectBW < 0) {
			Log.w("less than 0" + this.rectBW, "first rectangle" + this.rectBW);
			// Math.abs of a remainder by 2 gives 0 or 1. Choice 0 draws widths from bWd and may
			// launch a fireball. Choice 1 draws widths from wWd.
			int choice = Math.abs(selRdmn.nextInt() % 2);

			if (choice == 0) {
				// Difficulty rises in tiers of timetaken. Past time3, all six heights and widths
				// can be drawn. Past time2, only indices 3 to 5 are used. Past time1, heights come
				// from 3 to 5 but widths from 0 to 2. Below time1, only the width changes and the
				// previous height is kept.
				if (this.timetaken > time3) {
					rectBH = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectBW = bWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectBH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectBW = bWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectBH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectBW = bWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectBW = bWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				// Each new block is placed after the block currently furthest right, in the cycle
				// B, W, W1. The modulo by gap.length - 1 picks indices 0 to length - 2, so the
				// last gap entry is never chosen and gap needs at least two entries.
				rectBX = (rectWX1 + rectWW1 + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				// Blocks stand on the bottom edge at y 480, so their top is 480 minus their
				// height.
				rectBY = (480 - rectBH);

				Random rnmn = new Random();
				int num = rnmn.nextInt(2);
				if (num == 0) {
					for (int i = 0; i < fireBallSprite.length; i++) {
						// Fireballs appear only after 2000 metres. The first hidden slot is
						// reused, and the loop breaks so at most one is launched per new block.
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > 2000)) {
							fireBallSprite[i].setVisible(true);
							this.fireBallValues[i] = 1;
							if (fireBallSprite[i].isAnimationRunning()) {
								fireBallSprite[i].stopAnimation();
							}
							fireBallSprite[i].animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, true);
							// The upper bound for y is the block top, less half the fireball
							// height, less 130. Random.nextInt needs this bound to be positive.
							int fireBallY = rectBY - fireBallReg.getHeight() / 2;
							fireBallY = fireBallY - 130;

							// x falls between 870 and 1169, starting the fireball past the right
							// edge.
							fireBallSprite[i].setPosition(rnmn.nextInt(300) + 720 + 150, rnmn.nextInt(fireBallY));
							break;
						}
					}
				}
				Random rdmn = new Random();
				// The count ranges from minZombies to minZombies + maxZombies - 1, which is 4 to 9
				// with the defaults.
				int count = rdmn.nextInt(maxZombies) + minZombies;
				showZombies(count);
			} else {

				if (this.timetaken > time3) {
					rectBH = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectBW = wWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectBH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectBW = wWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectBH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectBW = wWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectBW = wWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				rectBX = (rectWX1 + rectWW1 + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				rectBY = (480 - rectBH);
				Random rnmn = new Random();
				int count = rnmn.nextInt(maxZombies) + minZombies;
				showZombies(count);
			}
		}
		if (this.rectWX + this.rectWW < 0) {
			int choice = Math.abs(selRdmn.nextInt() % 2);

			if (choice == 0) {
				if (this.timetaken > time3) {
					rectWH = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectWW = bWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectWH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW = bWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectWH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW = bWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectWW = bWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				rectWX = (rectBX + rectBW + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				rectWY = (480 - rectWH);

				Random rnmn = new Random();
				int num = rnmn.nextInt(2);
				if (num == 0) {
					for (int i = 0; i < fireBallSprite.length; i++) {
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > 2000)) {
							fireBallSprite[i].setVisible(true);
							this.fireBallValues[i] = 1;
							if (fireBallSprite[i].isAnimationRunning()) {
								fireBallSprite[i].stopAnimation();
							}
							fireBallSprite[i].animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, true);
							int fireBallY = rectWY - fireBallReg.getHeight() / 2;
							fireBallY = fireBallY - 130;

							fireBallSprite[i].setPosition((rnmn.nextInt(300) + 720 + 150), rnmn.nextInt(fireBallY));
							break;
						}
					}
				}

				Random rdmn = new Random();
				int count = rdmn.nextInt(maxZombies) + minZombies;
				showZombies(count);
			} else {
				if (this.timetaken > time3) {
					rectWH = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectWW = wWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectWH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW = wWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectWH = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW = wWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectWW = wWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				rectWX = (rectBX + rectBW + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				rectWY = (480 - rectWH);
				Random rnmn = new Random();
				int count = rnmn.nextInt(maxZombies) + minZombies;
				showZombies(count);
			}
		}

		if (this.rectWX1 + this.rectWW1 < 0) {
			int choice = Math.abs(selRdmn.nextInt() % 2);

			if (choice == 0) {
				if (this.timetaken > time3) {
					rectWH1 = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectWW1 = bWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectWH1 = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW1 = bWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectWH1 = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW1 = bWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectWW1 = bWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				rectWX1 = (rectWX + rectWW + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				rectWY1 = (480 - rectWH1);

				Random rnmn = new Random();
				int num = rnmn.nextInt(2);
				if (num == 0) {
					for (int i = 0; i < fireBallSprite.length; i++) {
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > 2000)) {
							fireBallSprite[i].setVisible(true);
							this.fireBallValues[i] = 1;
							if (fireBallSprite[i].isAnimationRunning()) {
								fireBallSprite[i].stopAnimation();
							}
							fireBallSprite[i].animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, true);
							int fireBallY = rectWY1 - fireBallReg.getHeight() / 2;
							fireBallY = fireBallY - 130;

							fireBallSprite[i].setPosition(rnmn.nextInt(300) + 720 + 150, rnmn.nextInt(fireBallY));
							break;
						}
					}
				}

				Random rnmn1 = new Random();
				int count = rnmn1.nextInt(maxZombies) + minZombies;
				showZombies(count);
			} else {
				if (this.timetaken > time3) {
					rectWH1 = ht[Math.abs(selRdmn.nextInt() % 6)];
					rectWW1 = wWd[Math.abs(selRdmn.nextInt() % 6)];
				} else if (this.timetaken > time2) {
					rectWH1 = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW1 = wWd[(3 + Math.abs(selRdmn.nextInt() % 3))];
				} else if (this.timetaken > time1) {
					rectWH1 = ht[(3 + Math.abs(selRdmn.nextInt() % 3))];
					rectWW1 = wWd[Math.abs(selRdmn.nextInt() % 3)];
				} else {
					rectWW1 = wWd[Math.abs(selRdmn.nextInt() % 3)];
				}
				rectWX1 = (rectWX + rectWW + gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))]);
				rectWY1 = (480 - rectWH1);

				Random rnmn = new Random();
				int count = rnmn.nextInt(maxZombies) + minZombies;
				showZombies(count);
			}
		}
	}

}
