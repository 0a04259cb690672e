package com.weltanor.zombieshooter;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	/**
	 * These static fields outlive any one activity instance, so ammo, distance and the equipped
	 * gun carry over while the process lives; gun 1 is the default.
	 */
	private static int distanceTravelled = 0;
	private static int straightBullets = 0;
	private static int angleBullets = 0;
	private static int laserBulletsTime = 0;
	private static int equippedGunNumber = 1;

	private Sound shootSound;
	private Sound shootSound1;
	private Sound shootSound2;
	private Sound shootSound3;
	private Sound heroJumpStart;

	private Font mFont;
	private Font mFont1;

	private Font mFont3;
	private Font mFont4;
	private Font mFont5;

	Random selRdmn;

	/**
	 * Maximum character count for every ChangeableText built here; a longer string will not fit
	 * the text's buffer.
	 */
	private int textLength = 100;
	ChangeableText levelText;
	ChangeableText distanceText;

	ChangeableText coinsText;
	ChangeableText zombiesText;

	ChangeableText distanceTravelledText;

	ChangeableText bestDistanceText;

	ChangeableText zombiesKilledText;
	ChangeableText gameOverCoinText;
	ChangeableText gameOverDistanceText;

	ChangeableText gameOverBestDistanceText;

	ChangeableText tryAgainText;

	ChangeableText unlockedAlertText1;

	ChangeableText bulletsText;
	/**
	 * Indexed by digit count to left-pad numbers to six characters: 1 digit takes "00000", so 7
	 * shows as "000007", and 3 digits take "000", so 123 shows as "000123".
	 */
	String[] appendZeros = { "", "00000", "0000", "000", "00", "0", "" };

	AnimatedSprite lifeBgSprite;

	AnimatedSprite shootButton;
	AnimatedSprite jumpSprite;
	AnimatedSprite progressBarSprite;
	AnimatedSprite progressBarBg;
	AnimatedSprite runManSprite;
	AnimatedSprite flagSprite;
	AnimatedSprite progressStarSprite;
	AnimatedSprite thunderSprite;
	AnimatedSprite manDeathSprite;
	AnimatedSprite gameBg1;
	AnimatedSprite gameBg2;
	AnimatedSprite hillGameBg1;

	private Scene gameScene;
	private int totalZombies;
	private int coins;
	private int lifes;
	int gap[];
	PixelPerfectAnimatedSprite manSprite;
	PixelPerfectAnimatedSprite manHitSprite;
	PixelPerfectAnimatedSprite zombieSprite[];
	PixelPerfectAnimatedSprite bulletSprite[];
	PixelPerfectAnimatedSprite coinSprite[];

	AnimatedSprite lifeSprites[];

	AnimatedSprite zombieDeathSprite[];

	Rectangle hudRect;
	Rectangle hudRect1;

	Rectangle myRectangle;
	Rectangle myRectangle1;
	Rectangle myRectangle2;
	Rectangle innerRect1;
	Rectangle innerRect2;
	Rectangle innerRect3;

	public List<TiledTextureRegion> listTR;

	AnimatedSprite blockSprite;
	AnimatedSprite blockSprite1;
	AnimatedSprite blockSprite2;
	TiledTextureRegion texRegBlock;
	TiledTextureRegion texRegBlock1;
	TiledTextureRegion texRegBlock2;

	PixelPerfectTiledTextureRegion[] fireReg;
	PixelPerfectTiledTextureRegion[] fireReg1;
	PixelPerfectTiledTextureRegion[] fireReg2;
	PixelPerfectTiledTextureRegion[] fireReg3;

	PixelPerfectAnimatedSprite[] spikeArray;
	PixelPerfectTiledTextureRegion spikeReg1;

	PixelPerfectTiledTextureRegion spikeReg;

	PixelPerfectTiledTextureRegion spiderReg;
	PixelPerfectAnimatedSprite spiderSprite;
	AnimatedSprite spiderDeathSprite;

	PixelPerfectTiledTextureRegion coinReg;

	PixelPerfectTiledTextureRegion ladyReg;
	PixelPerfectTiledTextureRegion hitLadyReg;
	PixelPerfectAnimatedSprite fireBallSprite[];

	PixelPerfectTiledTextureRegion dogReg;
	PixelPerfectAnimatedSprite dogSprite[];
	AnimatedSprite dogDeathSprite[];
	PixelPerfectTiledTextureRegion powerReg;
	PixelPerfectAnimatedSprite powerSprite;

	PixelPerfectTiledTextureRegion bubbleReg;
	PixelPerfectAnimatedSprite bubbleSprite;

	PixelPerfectTiledTextureRegion batReg;
	PixelPerfectTiledTextureRegion batReg1;
	AnimatedSprite crowBloodSprite;

	AnimatedSprite lifePowerSprite;
	boolean bsuspend;

	AnimatedSprite birdCoinSprite;
	AnimatedSprite spiderCoinSprite;
	AnimatedSprite dogCoinSprite;

	StrokeFont mStrokeFont1;

	AnimatedSprite taskOkButton;
	AnimatedSprite bulletCounterSprite;

	PixelPerfectTiledTextureRegion fireBallReg;

	boolean soundBool;

	boolean heroJumpFinishBool;

	boolean tryAgainBool;

	AnimatedSprite pauseButtonSprite;
	AnimatedSprite scoreSprite;

	AnimatedSprite hillGameBg2;

	private int spiderHits;

	AnimatedSprite scrollGameBg1;
	AnimatedSprite scrollGameBg2;

	/**
	 * Builds every sprite, text and touch area of the game scene. listTR, the pixel-perfect
	 * regions, the sprite arrays, gap and gameScene must already be set. Later sprites are
	 * positioned from earlier ones, so the order matters.
	 */
	public void loadImages() {

		// Inner widths lose the border rectO on both sides, e.g. a width of 200 with rectO 5 gives
		// 190.
		int bInnerW = rectBW - 2 * rectO;
		int wInnerW = rectWW - 2 * rectO;
		int wInnerW1 = rectWW1 - 2 * rectO;
		selRdmn = new Random();

		// The index is the remainder modulo gap.length - 1, which lies between -(gap.length - 2)
		// and gap.length - 2. Math.abs makes it 0..gap.length - 2, so the last gap entry is never
		// picked. gap needs at least two entries, or the modulo throws ArithmeticException.
		rectWX = rectBX + rectBW
				+ gap[Math.abs((selRdmn.nextInt() % (gap.length - 1)))]; // area
																			// a1
																			// building
																			// width+gap
		rectWX1 = rectWX + rectWW
				+ gap[Math.abs((selRdmn.nextInt() % (gap.length - 1)))]; // area
																			// a2
																			// building
																			// width+gap

		myRectangle = new Rectangle(rectBX, rectBY, rectBW, rectBH);
		myRectangle1 = new Rectangle(rectWX, rectWY, rectWW, rectWH);
		myRectangle2 = new Rectangle(rectWX1, rectWY1, rectWW1, rectWH1);

		// A white 720x50 bar with a black 710x40 bar inset by 5 px leaves a 5 px white frame.
		hudRect = new Rectangle(0, 0, 720, 50);
		hudRect.setColor(1.0f, 1.0f, 1.0f); // white
		hudRect1 = new Rectangle(5, 5, 710, 40);
		hudRect1.setColor(0.00f, 0.00f, 0.00f); // black

		innerRect1 = new Rectangle(rectBX + rectO, rectBY + rectO, bInnerW,
				rectBH);
		innerRect2 = new Rectangle(rectWX + rectO, rectWY + rectO, wInnerW,
				rectWH);
		innerRect3 = new Rectangle(rectWX1 + rectO, rectWY1 + rectO, wInnerW1,
				rectWH1);

		// In this AndEngine version the current tile lives in the TiledTextureRegion, so sprites
		// that share a region always show the same frame. clone() gives each sprite its own frame.
		gameBg1 = new AnimatedSprite(0, 0, listTR.get(10).clone());
		// The second copy starts 718 px to the left. Two 720 px copies then overlap by 2 px, so no
		// seam shows while they scroll.
		gameBg2 = new AnimatedSprite(-718, 0, listTR
				.get(10).clone());

		hillGameBg1 = new AnimatedSprite(0, 0, listTR.get(20).clone());
		hillGameBg1.setCurrentTileIndex(1);
		// Same 2 px overlap as the main background: x = 0 - 720 + 2 = -718.
		hillGameBg2 = new AnimatedSprite(hillGameBg1.getX()
				- 720 + 2, 0, listTR.get(20).clone());
		hillGameBg2.setCurrentTileIndex(0);

		scrollGameBg1 = new AnimatedSprite(0, 200, listTR.get(12).clone());
		scrollGameBg1.setCurrentTileIndex(0);
		// This pair tiles to the right instead: 0 + 720 - 3 = 717, a 3 px overlap.
		scrollGameBg2 = new AnimatedSprite(scrollGameBg1.getX()
				+ 720 - 3, 200, listTR.get(12).clone());
		scrollGameBg2.setCurrentTileIndex(1);

		// 360 is the centre of the 720 px wide scene, so subtracting half the width centres the
		// bar.
		progressBarBg = new AnimatedSprite(360
				- listTR.get(45).getWidth() / 2, 25, listTR.get(45).clone());
		progressBarSprite = new AnimatedSprite(360
				- listTR.get(44).getWidth() / 2, 29, listTR.get(44).clone());
		// The fill starts empty, with width 0.
		progressBarSprite.setWidth(0);

		flagSprite = new AnimatedSprite(
				progressBarBg.getX() + progressBarBg.getWidth() - 2, 11,
				listTR.get(60)); // bar flag
		flagSprite.animate(200);

		progressStarSprite = new AnimatedSprite(360
				- listTR.get(62).getWidth() / 4 + 40, 0,
				listTR.get(62).clone());
		progressStarSprite.setVisible(false);

		runManSprite = new AnimatedSprite(progressBarBg.getX() + 5
				- listTR.get(50).getWidth() / 5, 11, listTR.get(50)); // run man
																		// image

		lifeBgSprite = new AnimatedSprite(550, 0,
				listTR.get(27).clone());
		lifeBgSprite.setCurrentTileIndex(0);

		// lifeSprites needs at least three slots, because slots 0 to 2 are placed below.
		for (int i = 0; i < lifeSprites.length; i++) {
			lifeSprites[i] = new AnimatedSprite(0, 0, listTR.get(22).clone());
		}
		lifePowerSprite = new AnimatedSprite(0, 0, listTR.get(22).clone());
		lifePowerSprite.setVisible(false);

		// Lives are laid out right to left: slot 2 is leftmost and each next slot sits one icon
		// width plus 2 px further right. lifePowerSprite supplies that width because it uses the
		// same texture.
		lifeSprites[2].setPosition(lifeBgSprite.getX() + 32,
				lifeBgSprite.getY() + 17);
		lifeSprites[1]
				.setPosition(lifeSprites[2].getX() + lifePowerSprite.getWidth()
						+ 2, lifeSprites[2].getY());
		lifeSprites[0]
				.setPosition(lifeSprites[1].getX() + lifePowerSprite.getWidth()
						+ 2, lifeSprites[2].getY());

		// y is the top of the first block minus the hero's height, so the hero stands on it.
		manSprite = new PixelPerfectAnimatedSprite(102, rectBY
				- ladyReg.getHeight(), ladyReg);
		// Ten frames (tiles 0 to 9) at 80 ms each, looping.
		manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80, 80,
				80, 80 }, 0, 9, true);

		manHitSprite = new PixelPerfectAnimatedSprite(102, rectBY
				- ladyReg.getHeight(), hitLadyReg);
		manHitSprite.setVisible(false);

		manDeathSprite = new AnimatedSprite(0f, 0f, listTR.get(16));
		manDeathSprite.setVisible(false);
		manDeathSprite.setCurrentTileIndex(0);

		bubbleSprite = new PixelPerfectAnimatedSprite(102, manSprite.getY(),
				bubbleReg);
		bubbleSprite.setVisible(false);
		bubbleSprite.animate(new long[] { 100, 100 }, 0, 1, true);

		// Spawns off screen to the right: x from 720 to 779, y from 80 to 139.
		powerSprite = new PixelPerfectAnimatedSprite((selRdmn.nextInt(60)) + 720,
				selRdmn.nextInt(60) + 80, powerReg);
		powerSprite.animate(100);
		powerSprite.setVisible(false);

		dogSprite[0] = new PixelPerfectAnimatedSprite((selRdmn.nextInt(60)) + 720,
				selRdmn.nextInt(60) + 80, dogReg);
		dogSprite[0].setVisible(false);

		dogDeathSprite[0] = new AnimatedSprite((selRdmn.nextInt(60)) + 720,
				selRdmn.nextInt(60) + 80, listTR.get(21).clone());
		dogDeathSprite[0].setVisible(false);

		// crow blood sprite
		crowBloodSprite = new AnimatedSprite(0, 0, listTR.get(21).clone());
		crowBloodSprite.setVisible(false);

		// Slot n2 starts with fireReg[n2]. fireReg, fireReg1, fireReg2 and fireReg3 each need at
		// least bulletSprite.length entries.
		for (int n2 = 0; n2 < bulletSprite.length; n2++) {
			bulletSprite[n2] = new PixelPerfectAnimatedSprite(102,
					manSprite.getY(), fireReg[n2]);
		}

		for(int n=0;n<coinSprite.length;n++){
			coinSprite[n] = new PixelPerfectAnimatedSprite(0, 0, coinReg);
			coinSprite[n].animate(
					new long[] { 100, 100, 100, 100, 100, 100, 100, 100 }, 0,
					7, true);
			coinSprite[n].setVisible(false);
		}

		for (int n = 0; n < coinMoveSprite.length; n++) {
			coinMoveSprite[n] = new AnimatedSprite(0, 0, (coinReg.clone()));
			coinMoveSprite[n].setVisible(false);
			coinMoveSprite[n].animate(40);
		}

		// spikeArray must have exactly two slots; a third would stay null and fail in the loop
		// below.
		spikeArray[0] = new PixelPerfectAnimatedSprite(0, 0, spikeReg);
		spikeArray[1] = new PixelPerfectAnimatedSprite(0, 0, spikeReg1);
		for (int m = 0; m < spikeArray.length; m++) {
			spikeArray[m].setVisible(false);
		}

		for (int m = 0; m < fireBallSprite.length; m++) {
			// The fireballs are spaced one screen apart, starting at x = 72. The y value is
			// (nextInt() % 100) + 100, and because the remainder can be negative it ranges from 1
			// to 199.
			fireBallSprite[m] = new PixelPerfectAnimatedSprite(m * 720 + 72,
					(selRdmn.nextInt() % 100) + 100, fireBallReg);
			fireBallSprite[m].setVisible(false);
			fireBallValues[m] = 0;
		}

		for (int n = 0; n < crowSprite.length; n++) {
			// Only the first crow uses batReg; all others use batReg1.
			if (n == 0)
				crowSprite[n] = new PixelPerfectAnimatedSprite(0, 0, batReg);
			else
				crowSprite[n] = new PixelPerfectAnimatedSprite(0, 0, batReg1);
			crowSprite[n].setVisible(false);
			crowSprite[n].animate(new long[] { 80, 80, 80, 80, 80, 80, 80, 80 },
					0, 7, true);
		}

		// A hidden bullet counts as a free slot for the shoot button, so every bullet starts
		// hidden.
		for (int n2 = 0; n2 < bulletSprite.length; n2++) {
			bulletSprite[n2].setVisible(false);
		}

		for (int pX = 0; pX < zombieSprite.length; pX++) {
			createZombieImage(pX);
		}

		changeZombieImage(0);

		for (int n = 0; n < zombieDeathSprite.length; n++) {

			zombieDeathSprite[n] = new AnimatedSprite(0, 0,
					listTR.get(17).clone());
			zombieDeathSprite[n].setVisible(false);
		}

		// Each block gets its own region clone so their tiles can differ.
		texRegBlock = listTR.get(15).clone();
		texRegBlock1 = listTR.get(15).clone();
		texRegBlock2 = listTR.get(15).clone();
		blockSprite = new AnimatedSprite(rectBX, rectBY, texRegBlock);
		blockSprite1 = new AnimatedSprite(rectWX, rectWY, texRegBlock1);
		blockSprite2 = new AnimatedSprite(rectWX1, rectWY1, texRegBlock2);

		jumpSprite = new AnimatedSprite((listTR.get(13).getWidth() / 2 - 60),
				390, listTR.get(13).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Jump input is ignored while suspended, after game over, or when the hero is
				// missing or hidden.
				if ((!GameActivity.this.bSuspend && GameActivity.this.manSprite != null && GameActivity.this.manSprite
						.isVisible()) && !GameActivity.this.tryAgainBool) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						jumpSprite.setCurrentTileIndex(1);
						downBBool = false;
						// A new jump starts only when the hero is not already falling.
						if (!downBool) {
							if (soundBool)
								heroJumpStart.play();
							upBool = true;
							heroJumpFinishBool = true;
						}
						systemPrinter(moveInt + ":jump Speed" + moveBgInt);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						jumpSprite.setCurrentTileIndex(0);
						downBBool = false;
						upBool = false;
						// Releasing ends the rise and starts the fall unless the hero is resting
						// on something.
						if (!collisionBool)
							downBool = true;
					}

				}
				return true;
			}
		};
		shootButton = new AnimatedSprite(720
				- listTR.get(14).getWidth() / 2 - 50,
				390, listTR.get(14).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (!GameActivity.this.bSuspend
						&& !GameActivity.this.tryAgainBool) {

					// A shot fires on release, using the first hidden bullet slot. The break below
					// ends the loop after that slot, so one tap fires at most one bullet.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						if (!GameActivity.this.manDeathSprite.isVisible()
								&& !GameActivity.this.taskOkButton.isVisible()) {
							setCurrentTileIndex(1);

							for (int n2 = 0; n2 < bulletSprite.length; n2++) {
								if (bulletSprite[n2] != null
										&& !bulletSprite[n2].isVisible()) {
									// A spiderHits value of 1 advances to 2 on the next shot.
									if (spiderHits == 1)
										spiderHits += 1;
									bulletSprite[n2].setVisible(true);
									bulletPlacement(n2);
									systemPrinter("Fire===");
									// Any running animation is stopped first, so the animate call
									// below always restarts it.
									if (bulletSprite[n2].isAnimationRunning())
										bulletSprite[n2].stopAnimation();
									if (!bulletSprite[n2].isAnimationRunning()) {
										systemPrinter("Fire===1");
										// The weapon is chosen by the identity of the slot's
										// current region, not by equippedGunNumber.
										if (bulletSprite[n2]
												.getTextureRegion() == fireReg[n2]) {
											if (soundBool)
												shootSound.play();
											// The default gun has no ammo count. It plays five 30
											// ms frames once, then hides the bullet, which frees
											// the slot.
											bulletSprite[n2]
													.animate(
															new long[] { 30,
																	30, 30, 30,
																	30 }, 0, 4,
															0,
															new IAnimationListener() {
																@Override
																public void onAnimationEnd(
																		final AnimatedSprite pAnimatedSprite) {
																	systemPrinter("Fire===2");
																	pAnimatedSprite
																			.setVisible(false);
																	if (!pAnimatedSprite
																			.isVisible())
																		pAnimatedSprite
																				.stopAnimation();
																}
															});
											break;
										} else if (bulletSprite[n2]
												.getTextureRegion() == fireReg2[n2]) {
											// Gun 3 fires straight bullets without using ammo.
											// Below gun 3, each shot takes one bullet, and the
											// last one triggers changeBullet.
											if (straightBullets != 0
													|| equippedGunNumber == 3) {
												if (soundBool)
													shootSound2.play();
												if (equippedGunNumber < 3) {
													straightBullets -= 1;
													if (straightBullets == 0) {
														changeBullet();
													}
												}

												// This animation loops with no end listener, so the
												// bullet stays visible until something else hides
												// it.
												bulletSprite[n2].animate(100);
												break;
											}
										} else if (bulletSprite[n2]
												.getTextureRegion() == fireReg1[n2]) {
											if (angleBullets != 0
													|| equippedGunNumber == 2) {
												if (soundBool)
													shootSound1.play();
												// Gun 2 fires angled bullets without using ammo;
												// lower gun numbers spend one bullet per shot.
												if (equippedGunNumber < 2) {
													angleBullets -= 1;
													if (angleBullets == 0) {
														changeBullet();
													}
												}

												bulletSprite[n2]
														.animate(
																new long[] { 60,
																		60, 60 },
																0,
																2,
																0,
																new IAnimationListener() {
																	@Override
																	public void onAnimationEnd(
																			final AnimatedSprite pAnimatedSprite) {
																		systemPrinter("Fire===2");
																		pAnimatedSprite
																				.setVisible(false);
																		if (!pAnimatedSprite
																				.isVisible())
																			pAnimatedSprite
																					.stopAnimation();
																	}
																});
												break;
											}
										} else if (bulletSprite[n2]
												.getTextureRegion() == fireReg3[n2]) {
											if (laserBulletsTime != 0) {
												if (soundBool)
													shootSound3.play();
												bulletSprite[n2]
														.animate(
																new long[] { 60,
																		60, 60 },
																0,
																2,
																0,
																new IAnimationListener() {
																	@Override
																	public void onAnimationEnd(
																			final AnimatedSprite pAnimatedSprite) {
																		systemPrinter("Fire===2");
																		pAnimatedSprite
																				.setVisible(false);
																		if (!pAnimatedSprite
																				.isVisible())
																			pAnimatedSprite
																					.stopAnimation();
																	}
																});
												if (laserBulletsTime == 0) {
													changeBullet();
												}
												break;
											}
										}
										// This line is reached only when no branch above fired.
										// changeBullet runs unless both straight and angled ammo
										// remain.
										if (!(straightBullets != 0 && angleBullets != 0)) {
											changeBullet();
										}
									}
									break;
								}
							}

						}
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (!GameActivity.this.manDeathSprite.isVisible())
							shootButton.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};

		// Buttons must be registered on the top layer to receive onAreaTouched.
		this.gameScene.getTopLayer().registerTouchArea(jumpSprite);
		this.gameScene.getTopLayer().registerTouchArea(shootButton);

		bulletCounterSprite = new AnimatedSprite(0, 0, listTR.get(28).clone());
		bulletCounterSprite.setVisible(false);

		scoreSprite = new AnimatedSprite(0, 0, listTR.get(18).clone());

		pauseButtonSprite = new AnimatedSprite(667, 46
				+ lifeBgSprite.getY(), listTR.get(19).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
						&& !GameActivity.this.bsuspend
						&& !GameActivity.this.tryAgainBool) {
					clickSound();
					pauseButtonSprite.setCurrentTileIndex(1);

					// Setting bsuspend before gamePause makes further taps on this button do
					// nothing. Pausing is refused with no lives left or while falling into a gap.
					if (GameActivity.this.lifes != 0
							&& !GameActivity.this.gapFallBool) {
						bsuspend = true;
						gamePause();
					}
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					pauseButtonSprite.setCurrentTileIndex(0);
				}
				
				// Dragging off the button restores its unpressed tile.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (this.isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}

				return true;
			}
		};
		
		this.gameScene.getTopLayer().registerTouchArea(pauseButtonSprite);
		
		pauseButtonSprite.setScale(0.8f);

		/* The Text on the screen. */
		levelText = new ChangeableText(0, 0, mFont, "", textLength);
		bulletsText = new ChangeableText(0, 0, mFont, "", textLength);
		bulletsText.setScale(0.8f);
		zombiesText = new ChangeableText(70, 23, mFont3,
				Integer.toString(totalZombies), textLength);
		coinsText = new ChangeableText(60, 60, mFont3,
				Integer.toString(coins), textLength);

		gameOverCoinText = new ChangeableText(530, 273, mFont, "", textLength);
		gameOverDistanceText = new ChangeableText(530, 333, mFont, "",
				textLength);
		gameOverBestDistanceText = new ChangeableText(530, 218, mFont, "",
				textLength);

		// The India variant appends "/Score" and "/Best Score" to the labels.
		if (isIndia()) {
			zombiesKilledText = new ChangeableText(0, 270, mFont1,
					getResources().getString(R.string.killed_zombies),
					textLength);
			distanceText = new ChangeableText(0, 330, mFont1,
					getResources().getString(R.string.distance) + "/Score",
					textLength);
			bestDistanceText = new ChangeableText(0, 215, mFont1,
					getResources().getString(R.string.best_distance)
							+ "/Best Score", textLength);
		} else {
			zombiesKilledText = new ChangeableText(0, 270, mFont1,
					getResources().getString(R.string.killed_zombies),
					textLength);
			distanceText = new ChangeableText(0, 330, mFont1,
					getResources().getString(R.string.distance), textLength);
			bestDistanceText = new ChangeableText(0, 215, mFont1,
					getResources().getString(R.string.best_distance),
					textLength);
		}

		zombiesKilledText.setVisible(false);
		distanceText.setVisible(false);
		bestDistanceText.setVisible(false);
		coinsText.setColor(1.0f, 1.0f, 1.0f);

		// The text starts as "00000" followed by the distance, e.g. "000000" for 0.
		distanceTravelledText = new ChangeableText(lifeBgSprite.getX() + 46,
				pauseButtonSprite.getY() + 13, mFont4, appendZeros[1]
						+ Integer.toString(distanceTravelled), textLength);

		checkDistance();
		
		tryAgainText = new ChangeableText(0, 90, mStrokeFont1, getResources()
				.getString(R.string.game_over), textLength);
		tryAgainText.setVisible(false);
		// The text is re-centred on x = 360 once its width is known from the font.
		tryAgainText.setPosition(360-tryAgainText.getWidth()/2, 90);
			
		spiderSprite = new PixelPerfectAnimatedSprite(0, 0, spiderReg);
		spiderSprite.setVisible(false);
		spiderSprite.animate(200);

		spiderDeathSprite = new AnimatedSprite(0, 0, listTR.get(21).clone());
		spiderDeathSprite.setVisible(false);

		birdCoinSprite = new AnimatedSprite(0, 0, listTR.get(64).clone());
		birdCoinSprite.setVisible(false);

		spiderCoinSprite = new AnimatedSprite(0, 0, listTR.get(64).clone());
		spiderCoinSprite.setVisible(false);
		// The three coin sprites share one texture but show tiles 0, 1 and 2. This works only
		// because each holds its own clone.
		spiderCoinSprite.setCurrentTileIndex(1);

		dogCoinSprite = new AnimatedSprite(0, 0, listTR.get(64).clone());
		dogCoinSprite.setVisible(false);
		dogCoinSprite.setCurrentTileIndex(2);

		loadPauseImages();

		loadDayTargetImages();
		
		// Unlocked message alert
		unlockedAlertText1 = new ChangeableText(160, 400, mFont5, getResources()
				.getString(R.string.unlockedAchievementAlert));
		
		thunderSprite = new AnimatedSprite(0, 0, listTR.get(43) // lightning
																// image
				.clone());
		thunderSprite.setVisible(false);
	}
}
