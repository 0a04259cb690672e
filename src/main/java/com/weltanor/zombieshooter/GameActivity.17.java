package com.weltanor.zombieshooter;

import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Activity for the running game; it also listens for scene touches, AdColony ad events,
 * availability and rewards, and Facebook interstitial events.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	PixelPerfectAnimatedSprite spiderSprite;

	AnimatedSprite spiderDeathSprite;

	PixelPerfectAnimatedSprite[] zombieSprite;

	PixelPerfectTiledTextureRegion[] heroRegions;

	PixelPerfectTiledTextureRegion hitCowboyReg;
	PixelPerfectTiledTextureRegion hitLadyReg;
	PixelPerfectTiledTextureRegion hitRamboReg;
	PixelPerfectTiledTextureRegion ladyReg;

	ChangeableText coinsText;

	ChangeableText zombiesText;

	ChangeableText distanceTravelledText;

	public List<TiledTextureRegion> listTR;

	private int totalZombies;
	private int coins;
	/**
	 * distanceTravelled, bgTheme and equippedCharacterNumber are static, so they are shared by
	 * every instance of this activity in the process.
	 */
	private static int distanceTravelled = 0;

	// Block Rect Data
	int rectBX;
	int rectBY;
	int rectBW;

	int rectWX;
	int rectWY;
	int rectWW;

	int rectWX1;
	int rectWY1;
	int rectWW1;

	/**
	 * Inset applied to both coordinates when placing each inner rectangle inside its outer one.
	 */
	int rectO;

	Rectangle myRectangle;
	Rectangle innerRect1;

	Rectangle myRectangle1;
	Rectangle innerRect2;

	Rectangle myRectangle2;
	Rectangle innerRect3;

	PixelPerfectAnimatedSprite manSprite;
	PixelPerfectAnimatedSprite manHitSprite;
	AnimatedSprite manDeathSprite;
	AnimatedSprite runManSprite;

	PixelPerfectAnimatedSprite bubbleSprite;
	PixelPerfectAnimatedSprite powerSprite;
	AnimatedSprite bulletCounterSprite;
	AnimatedSprite lifePowerSprite;

	AnimatedSprite birdCoinSprite;
	AnimatedSprite spiderCoinSprite;
	AnimatedSprite dogCoinSprite;

	AnimatedSprite restartButton;
	AnimatedSprite progressBarBg;
	AnimatedSprite progressBarSprite;

	/**
	 * Must hold at least two entries: the index below is taken modulo gap.length - 1, so the last
	 * entry is never picked.
	 */
	int[] gap;

	private int fallTimer;

	AnimatedSprite shootButton;

	AnimatedSprite thunderSprite;

	boolean bsuspend;
	boolean tryAgainBool;

	AnimatedSprite hillGameBg1;

	AnimatedSprite hillGameBg2;

	AnimatedSprite scrollGameBg1;

	AnimatedSprite scrollGameBg2;

	AnimatedSprite blockSprite;
	AnimatedSprite blockSprite1;
	AnimatedSprite blockSprite2;

	TiledTextureRegion texRegBlock;
	TiledTextureRegion texRegBlock1;
	TiledTextureRegion texRegBlock2;

	private Scene gameScene;

	IUpdateHandler handler;

	/**
	 * appendZeros[1] adds five zeros in front, so a distance of 7 shows as "000007".
	 */
	String[] appendZeros = { "", "00000", "0000", "000", "00", "0", "" };

	PixelPerfectAnimatedSprite[] spikeArray;
	PixelPerfectAnimatedSprite[] dogSprite;
	AnimatedSprite[] dogDeathSprite;

	PixelPerfectAnimatedSprite[] fireBallSprite;
	PixelPerfectAnimatedSprite[] coinSprite;
	PixelPerfectAnimatedSprite[] bulletSprite;
	PixelPerfectAnimatedSprite[] crowSprite;

	private int[] fireBallValues;
	private int[] zombieValues;
	private int[] batValues;
	private int[] dogValues;
	private int[] spikeValues;

	private static int bgTheme = 0;

	private static int equippedCharacterNumber = 0;

	AnimatedSprite pauseButtonSprite;

	AnimatedSprite jumpSprite;

	AnimatedSprite gameBg1;

	AnimatedSprite gameBg2;

	Random selRdmn;

	/**
	 * Hides and parks coins, spikes, dogs, fireballs, crows, the life power-up, bullets and the
	 * spider, and clears their state arrays. Zombies are re-placed on the blocks and shown at
	 * random.
	 */
	private void hideObstacles() {

		for (int i = 0; i < coinSprite.length; i++) {
			coinSprite[i].setVisible(false);
			coinSprite[i].setPosition(0, 0);
		}
		for (int i = 0; i < spikeArray.length; i++) {
			spikeValues[i] = 0;
			spikeArray[i].setVisible(false);
			spikeArray[i].setPosition(0, 0);
		}
		for (int i = 0; i < dogSprite.length; i++) {
			dogSprite[i].setVisible(false);
			dogValues[i] = 0;
			dogDeathSprite[i].setVisible(false);
		}
		for (int i = 0; i < fireBallSprite.length; i++) {
			// Fireballs are spaced 720 px apart from x = 72, with y from 100 to 199; fireball 2
			// starts at x = 1512.
			fireBallSprite[i].setPosition(i * 720 + 72,
					selRdmn.nextInt(100) + 100);
			fireBallSprite[i].setVisible(false);
			fireBallValues[i] = 0;
		}
		for (int i = 0; i < crowSprite.length; i++) {
			crowSprite[i].setVisible(false);
			batValues[i] = 0;
		}

		lifePowerSprite.setVisible(false);
		lifePowerSprite.setPosition(0, 0);

		for (int i = 0; i < zombieSprite.length; i++) {
			if (zombieSprite[i] != null) {
				// Zombie 0 sits on the first block, 1 and 2 on the next two, and any later zombie
				// i sits past the third block's right edge by rectWW1 / i. With rectWW1 = 120 and
				// i = 3 that is 40 px. Subtracting the texture height puts each zombie's base on
				// the block top.
				if (i == 0)
					zombieSprite[i].setPosition(
							(rectBX + rectBW / 2)
									+ Math.abs(selRdmn.nextInt() % 20),
							(rectBY - zombieSprite[i].getTextureRegion()
									.getHeight()));
				else if (i == 1)
					zombieSprite[i].setPosition(
							(rectWX + rectWW / 3)
									+ Math.abs(selRdmn.nextInt() % 50),
							(rectWY - zombieSprite[i].getTextureRegion()
									.getHeight()));
				else if (i == 2)
					zombieSprite[i]
							.setPosition(
									(rectWX1 + rectWW1 / 2)
											+ Math.abs(selRdmn.nextInt() % 10),
									(rectWY1 - zombieSprite[i]
											.getTextureRegion().getHeight()));
				else
					zombieSprite[i]
							.setPosition(
									(rectWX1 + rectWW1 + rectWW1 / i)
											+ Math.abs(selRdmn.nextInt() % 10),
									(rectWY1 - zombieSprite[i]
											.getTextureRegion().getHeight()));

				// each zombie shows up with a chance of one in two
				Random randomNum = new Random();
				// Yields 1 or 2, so each zombie is shown with probability one half.
				int numb = randomNum.nextInt(2) + 1;
				if (numb == 1) {
					zombieSprite[i].setVisible(true);
					zombieValues[i] = 1;
				} else {
					zombieSprite[i].setVisible(false);
					zombieValues[i] = 0;
				}

				// the first zombie always starts hidden
				zombieSprite[0].setVisible(false);
				zombieValues[0] = 0;
			}
		}

		tryAgainBool = false;

		for (int i = 0; i < bulletSprite.length; i++) {
			if (bulletSprite[i].isVisible())
				bulletSprite[i].setVisible(false);
		}

		spiderSprite.setPosition(0, 0);
		spiderSprite.setVisible(false);

		spiderDeathSprite.setPosition(0, 0);
		spiderDeathSprite.setVisible(false);
	}

	/**
	 * Restarts a run. It places the three blocks with random gaps, rebuilds the hero sprites for
	 * the equipped character, and rebuilds the background and block sprites at their current
	 * positions. It then re-registers touch areas and the update handler, and queues an
	 * interstitial load.
	 */
	private void resetPositions() {

		bsuspend = true;
		fallTimer = 0;

		gameBg1.setPosition(0, 0);
		gameBg2.setPosition(-718, 0);
		hillGameBg1.setPosition(0, 0);
		hillGameBg2.setPosition(hillGameBg1.getX() - 720 + 2, 0);
		scrollGameBg1.setPosition(0, scrollGameBg1.getY());
		scrollGameBg2.setPosition(scrollGameBg1.getX() + 720 - 3,
				scrollGameBg2.getY());

		hideObstacles();

		coinsText.setText(Integer.toString(coins));
		distanceTravelledText.setText(appendZeros[1]
				+ Integer.toString(distanceTravelled));
		checkDistance();

		selRdmn = new Random();

		// Math.abs of nextInt() % (gap.length - 1) gives 0 to gap.length - 2. With 5 gaps, indexes
		// 0 to 3 are used.
		rectWX = rectBX + rectBW
				+ gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))];
		rectWX1 = rectWX + rectWW
				+ gap[Math.abs(selRdmn.nextInt() % (gap.length - 1))];

		myRectangle.setPosition(rectBX, rectBY);
		myRectangle1.setPosition(rectWX, rectWY);
		myRectangle2.setPosition(rectWX1, rectWY1);
		innerRect1.setPosition(rectBX + rectO, rectBY + rectO);
		innerRect2.setPosition(rectWX + rectO, rectWY + rectO);
		innerRect3.setPosition(rectWX1 + rectO, rectWY1 + rectO);

		blockSprite.setPosition(rectBX, rectBY);
		blockSprite1.setPosition(rectWX, rectWY);
		blockSprite2.setPosition(rectWX1, rectWY1);

		checkHeroRegion();

		// equippedCharacterNumber indexes both arrays, so it must be 0, 1 or 2.
		PixelPerfectTiledTextureRegion[] regions = {
				heroRegions[0],
				heroRegions[1],
				heroRegions[2] };
		PixelPerfectTiledTextureRegion[] heroHitRegions = {
				hitCowboyReg,
				hitLadyReg,
				hitRamboReg };
		if (manSprite != null) {
			if (manSprite.isAnimationRunning())
				manSprite.stopAnimation();
		}
		manSprite = null;
		manSprite = new PixelPerfectAnimatedSprite(0, 0,
				regions[equippedCharacterNumber]);
		// replaceEntity keeps the sprite's slot, and so its drawing order, in the top layer. Slots
		// 0 to 8 hold backgrounds and blocks, 11 the hero and 12 the hit sprite.
		gameScene.getTopLayer().replaceEntity(11, manSprite);
		manSprite.setPosition(102, rectBY - ladyReg.getHeight() * 3);
		// Loops frames 0 to 9 at 80 ms each.
		manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 },
				0, 9, true);

		manHitSprite = null;
		manHitSprite = new PixelPerfectAnimatedSprite(0, 0,
				heroHitRegions[equippedCharacterNumber]);
		gameScene.getTopLayer().replaceEntity(12, manHitSprite);
		manHitSprite.setPosition(102, rectBY - ladyReg.getHeight() * 3);
		manHitSprite.setVisible(false);

		manSprite.setVisible(true);
		runManSprite.setCurrentTileIndex(equippedCharacterNumber);
		manDeathSprite.setVisible(false);
		changeBullet();
		for (int i = 0; i < bulletSprite.length; i++) {
			bulletSprite[i].setVisible(false);
		}
		for (int i = 0; i < zombieSprite.length; i++) {
			if (zombieSprite[i] != null) {
				if (i == 0)
					zombieSprite[i].setPosition(
							(rectBX + rectBW / 2)
									+ Math.abs(selRdmn.nextInt() % 20),
							(rectBY - zombieSprite[i].getTextureRegion()
									.getHeight()));
				else if (i == 1)
					zombieSprite[i].setPosition(
							(rectWX + rectWW / 3)
									+ Math.abs(selRdmn.nextInt() % 50),
							(rectWY - zombieSprite[i].getTextureRegion()
									.getHeight()));
				else if (i == 2)
					zombieSprite[i]
							.setPosition(
									(rectWX1 + rectWW1 / 2)
											+ Math.abs(selRdmn.nextInt() % 10),
									(rectWY1 - zombieSprite[i]
											.getTextureRegion().getHeight()));
				else
					zombieSprite[i]
							.setPosition(
									(rectWX1 + rectWW1 + rectWW1 / i)
											+ Math.abs(selRdmn.nextInt() % 10),
									(rectWY1 - zombieSprite[i]
											.getTextureRegion().getHeight()));

				Random randomNum = new Random();
				int numb = randomNum.nextInt(2) + 1;
				if (numb == 1) {
					zombieSprite[i].setVisible(true);
					zombieValues[i] = 1;
				} else {
					zombieSprite[i].setVisible(false);
					zombieValues[i] = 0;
				}

				zombieSprite[0].setVisible(false);
				zombieValues[0] = 0;
			}

			tryAgainBool = false;
			changeBullet();
			spiderSprite.setPosition(0, 0);
			spiderSprite.setVisible(false);

			spiderDeathSprite.setPosition(0, 0);
			spiderDeathSprite.setVisible(false);

			zombiesText.setText(Integer.toString(totalZombies));
			birdCoinSprite.setVisible(false);
			spiderCoinSprite.setVisible(false);
			dogCoinSprite.setVisible(false);
			// One third, as a float.
			birdCoinSprite.setScale(0.33333334f);
			spiderCoinSprite.setScale(0.33333334f);
			dogCoinSprite.setScale(0.33333334f);

			restartButton.setCurrentTileIndex(0);
			updateProgressBar();

			gameScene.getTopLayer().registerTouchArea(jumpSprite);
			gameScene.getTopLayer().registerTouchArea(shootButton);
			gameScene.getTopLayer().registerTouchArea(pauseButtonSprite);

			// Unregistering first keeps the handler from being registered twice, which would run
			// it twice per update.
			gameScene.unregisterUpdateHandler(handler);
			gameScene.registerUpdateHandler(handler);

			bsuspend = true;
			fallTimer = 1;
			// Positions are captured before the sprites are dropped, so the rebuilt backgrounds
			// continue from where scrolling left them.
			final float[] bgCoordinateX = { gameBg1.getX(), gameBg2.getX(),
					hillGameBg1.getX(), hillGameBg2.getX(), scrollGameBg1.getX(),
					scrollGameBg2.getX() };
			final float[] bgCoordinateY = { gameBg1.getY(), gameBg2.getY(),
					hillGameBg1.getY(), hillGameBg2.getY(), scrollGameBg1.getY(),
					scrollGameBg2.getY() };
			gameBg1 = null;
			gameBg2 = null;
			blockSprite = null;
			blockSprite1 = null;
			blockSprite2 = null;
			hillGameBg1 = null;
			hillGameBg2 = null;
			scrollGameBg1 = null;
			scrollGameBg2 = null;

			// Each sprite gets its own clone of the region. Setting a tile index on a shared
			// region would make both sprites of a pair show the same tile.
			gameBg1 = new AnimatedSprite(bgCoordinateX[0], bgCoordinateY[0],
					listTR.get(10).clone());
			gameBg2 = new AnimatedSprite(bgCoordinateX[1], bgCoordinateY[1],
					listTR.get(10).clone());

			hillGameBg1 = new AnimatedSprite(bgCoordinateX[2], bgCoordinateY[2],
					listTR.get(20).clone());
			hillGameBg1.setCurrentTileIndex(1);
			hillGameBg2 = new AnimatedSprite(bgCoordinateX[3], bgCoordinateY[3],
					listTR.get(20).clone());
			hillGameBg2.setCurrentTileIndex(0);

			// This builds the same set changeBg builds when bgTheme is 1: regions 10, 20, 12 and y
			// 200. bgTheme is then reset to 0, so the next change switches to the other set.
			scrollGameBg1 = new AnimatedSprite(bgCoordinateX[4], 200,
					listTR.get(12).clone());
			scrollGameBg1.setCurrentTileIndex(0);
			scrollGameBg2 = new AnimatedSprite(bgCoordinateX[5], 200,
					listTR.get(12).clone());
			scrollGameBg2.setCurrentTileIndex(1);

			blockSprite = new AnimatedSprite(rectBX, rectBY, texRegBlock);
			blockSprite1 = new AnimatedSprite(rectWX, rectWY, texRegBlock1);
			blockSprite2 = new AnimatedSprite(rectWX1, rectWY1, texRegBlock2);

			gameScene.getTopLayer().replaceEntity(0, gameBg1);
			gameScene.getTopLayer().replaceEntity(1, gameBg2);
			gameScene.getTopLayer().replaceEntity(2, hillGameBg1);
			gameScene.getTopLayer().replaceEntity(3, hillGameBg2);
			gameScene.getTopLayer().replaceEntity(4, scrollGameBg1);
			gameScene.getTopLayer().replaceEntity(5, scrollGameBg2);
			gameScene.getTopLayer().replaceEntity(6, blockSprite);
			gameScene.getTopLayer().replaceEntity(7, blockSprite1);
			gameScene.getTopLayer().replaceEntity(8, blockSprite2);
			// bsuspend stays true while slots 0 to 8 are swapped. It is cleared only after all
			// nine hold new sprites.
			bsuspend = false;
			fallTimer = 0;
			bgTheme = 0;

			// Interstitial loading is posted to the Android UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadInterstitial();
				}

			});
		}

		showLifes();

		manSprite.setPosition(102, rectBY - ladyReg.getHeight() * 3);
		if (!manSprite.isAnimationRunning())
			manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80,
					80 }, 0, 9, true);

		bubbleSprite
				.setPosition(manSprite.getX() - bubbleSprite.getWidth() / 2
						- 30, manSprite.getY() - 27);
		bubbleSprite.setVisible(false);
		powerSprite.setVisible(false);

		if (bubbleSprite.isAnimationRunning())
			bubbleSprite.stopAnimation();
		bubbleSprite.animate(new long[] { 100, 100 }, 0, 1, true);

		bulletCounterSprite.setPosition(
				manSprite.getX() + 30,
				manSprite.getY() - manSprite.getHeight() / 2);

		bulletCounterSprite.setVisible(false);

		progressBarSprite.setWidth(0);

		runManSprite.setPosition(
				progressBarBg.getX() - listTR.get(50).getWidth() / 5 + 5, 11);
	}

	/**
	 * Swaps the whole scenery to the other theme behind a thunder flash. The swap runs only when
	 * the flash animation ends.
	 */
	private void changeBg() {
		// Does nothing during try-again or while a swap is pending. bsuspend is set at once, so
		// repeat calls during the flash are ignored.
		if (!tryAgainBool) {
			if (!bsuspend) {
				bsuspend = true;
				fallTimer = 1;
				thunderSprite.setVisible(true);

				thunderSprite.animate(new long[] { 150, 150 }, 0, 1, 1,
						new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {
								pAnimatedSprite.setVisible(false);
								pAnimatedSprite.stopAnimation();
								// Current scroll positions are read at animation end, so the new
								// sprites start where the old ones were.
								final float[] bgCoordinateX = {
										gameBg1.getX(), gameBg2.getX(),
										hillGameBg1.getX(), hillGameBg2.getX(),
										scrollGameBg1.getX(),
										scrollGameBg2.getX() };
								final float[] bgCoordinateY = {
										gameBg1.getY(), gameBg2.getY(),
										hillGameBg1.getY(), hillGameBg2.getY(),
										scrollGameBg1.getY(),
										scrollGameBg2.getY() };
								gameBg1 = null;
								gameBg2 = null;
								blockSprite = null;
								blockSprite1 = null;
								blockSprite2 = null;
								hillGameBg1 = null;
								hillGameBg2 = null;
								scrollGameBg1 = null;
								scrollGameBg2 = null;
								// The y of the scrolling row depends on the theme being built: 200
								// for column 1, otherwise 0.
								int scrollBgY = 0;
								if (bgTheme == 1) {
									scrollBgY = 200;
								}
								// Rows are far background, hills, scrolling row and blocks. The
								// column is the current bgTheme, read before it is toggled below.
								// With bgTheme 0 the regions used are 67, 68, 69 and 70.
								final int[][] indexes = { { 67, 10 },
										{ 68, 20 }, { 69, 12 }, { 70, 15 } };

								gameBg1 = new AnimatedSprite(bgCoordinateX[0],
										bgCoordinateY[0], listTR.get(
												indexes[0][bgTheme]).clone());
								gameBg2 = new AnimatedSprite(bgCoordinateX[1],
										bgCoordinateY[1], listTR.get(
												indexes[0][bgTheme]).clone());

								hillGameBg1 = new AnimatedSprite(
										bgCoordinateX[2], bgCoordinateY[2],
										listTR.get(indexes[1][bgTheme]).clone());
								hillGameBg1.setCurrentTileIndex(1);
								hillGameBg2 = new AnimatedSprite(
										bgCoordinateX[3], bgCoordinateY[3],
										listTR.get(indexes[1][bgTheme]).clone());
								hillGameBg2.setCurrentTileIndex(0);

								scrollGameBg1 = new AnimatedSprite(
										bgCoordinateX[4], scrollBgY,
										listTR.get(indexes[2][bgTheme]).clone());
								scrollGameBg1.setCurrentTileIndex(0);
								scrollGameBg2 = new AnimatedSprite(
										bgCoordinateX[5], scrollBgY,
										listTR.get(indexes[2][bgTheme]).clone());
								scrollGameBg2.setCurrentTileIndex(1);

								blockSprite = new AnimatedSprite(rectBX, rectBY,
										listTR.get(
												indexes[3][bgTheme]).clone());
								blockSprite1 = new AnimatedSprite(rectWX,
										rectWY,
										listTR.get(
												indexes[3][bgTheme]).clone());
								blockSprite2 = new AnimatedSprite(rectWX1,
										rectWY1,
										listTR.get(
												indexes[3][bgTheme]).clone());

								gameScene.getTopLayer()
										.replaceEntity(0, gameBg1);
								gameScene.getTopLayer()
										.replaceEntity(1, gameBg2);
								gameScene.getTopLayer().replaceEntity(2,
										hillGameBg1);
								gameScene.getTopLayer().replaceEntity(3,
										hillGameBg2);
								gameScene.getTopLayer().replaceEntity(4,
										scrollGameBg1);
								gameScene.getTopLayer().replaceEntity(5,
										scrollGameBg2);
								gameScene.getTopLayer().replaceEntity(6,
										blockSprite);
								gameScene.getTopLayer().replaceEntity(7,
										blockSprite1);
								gameScene.getTopLayer().replaceEntity(8,
										blockSprite2);
								bsuspend = false;
								fallTimer = 0;
								// The theme is toggled only after building, so the next call
								// builds the other column. Both branches reset the scrolling pair
								// to tiles 0 and 1.
								if (bgTheme == 0) {

									bgTheme = 1;
									scrollGameBg1.setCurrentTileIndex(0);
									scrollGameBg2.setCurrentTileIndex(1);
								} else {
									bgTheme = 0;
									scrollGameBg1.setCurrentTileIndex(0);
									scrollGameBg2.setCurrentTileIndex(1);
								}
							}
						});
			}
		}
	}
}
