package com.weltanor.zombieshooter;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	private static int distanceTravelled = 0;
	private static int shockTime = 0;
	private static int maxLifes = 3;

	private int spiderBulletId;
	private int spiderValue;
	boolean bsuspend;

	boolean tryAgainBool;

	PixelPerfectAnimatedSprite[] dogSprite;
	AnimatedSprite[] dogDeathSprite;

	private int[] batValues;
	private int[] dogValues;
	private int[] spikeValues;

	private boolean fireDownBool;

	int rectBW;
	int rectWW;
	int rectWW1;

	int moveInt;
	int moveBgInt;

	boolean showCoinBool;

	Random selRdmn;
	// ===========================================================
	// Fields
	// ===========================================================

	private Scene gameScene;

	PixelPerfectTiledTextureRegion spikeReg;
	PixelPerfectTiledTextureRegion powerReg;
	PixelPerfectTiledTextureRegion powerReg1;
	PixelPerfectTiledTextureRegion powerReg2;

	PixelPerfectAnimatedSprite[] spikeArray;
	AnimatedSprite gameBg1;
	AnimatedSprite gameBg2;
	AnimatedSprite hillGameBg1;
	AnimatedSprite hillGameBg2;

	AnimatedSprite scrollGameBg1;
	AnimatedSprite scrollGameBg2;

	AnimatedSprite blockSprite;
	AnimatedSprite blockSprite1;
	AnimatedSprite blockSprite2;

	PixelPerfectAnimatedSprite spiderSprite;

	PixelPerfectAnimatedSprite[] crowSprite;

	PixelPerfectAnimatedSprite manHitSprite;
	PixelPerfectAnimatedSprite manSprite;

	PixelPerfectAnimatedSprite powerSprite;
	PixelPerfectAnimatedSprite bubbleSprite;

	private int bubbleLifeTime;

	private int spiderHits;
	int speedTime;
	int speedUpdatedTime;

	private int lifes;

	// Per-frame update: spawns crows, spider, spikes, dogs and power-ups,
	// ages the bubble and scrolls the background layers.
	private void checkBgBounds() {
		// The whole per-frame update is skipped while tryAgainBool or bsuspend is set, so no
		// timers advance and nothing spawns or scrolls.
		if (!tryAgainBool && !bsuspend) {

			// shockTime counts frames while the hit sprite is showing; after 10 frames the normal
			// man sprite is shown again.
			if (manHitSprite != null
					&& !manHitSprite.isVisible()) {
				shockTime = 0;
			} else {

				shockTime++;
				if (manSprite != null && shockTime == 10) {
					shockTime = 0;
					manHitSprite.setVisible(false);
					manSprite.setVisible(true);
				}
			}

			// Crow 0 can spawn on every 90th speedTime tick (89, 179, ...). Crow 1 is only tried
			// when crow 0 did not spawn this frame. Both enter at x 820 with a random height,
			// below 200 and 230 respectively.
			if (speedTime % 90 == 89 && crowSprite[0] != null
					&& !crowSprite[0].isVisible() && distanceTravelled > 500) {
				crowSprite[0].setVisible(true);
				batValues[0] = 1;
				crowSprite[0].setPosition(820, selRdmn.nextInt(200));

			} else if (speedTime % 490 == 489 && crowSprite[1] != null
					&& !crowSprite[1].isVisible() && distanceTravelled > 500) {

				crowSprite[1].setVisible(true);
				batValues[1] = 1;
				crowSprite[1].setPosition(820, selRdmn.nextInt(230));

			}

			// The "> 100" test excludes 0 and 100, so coins first appear at speedUpdatedTime 200
			// and then every 100 ticks.
			if (speedUpdatedTime % 100 == 0 && speedUpdatedTime > 100) {
				showCoinBool = true;
				showCoins();
			}

			// The spider hangs over the middle of the gap that follows whichever block is between
			// x 620 and 720. The blocks follow each other as blockSprite, blockSprite1,
			// blockSprite2, then back to blockSprite. For example, block x 650, width 100 and next
			// block x 850 give a gap of 100, so x = 650 + 100 + 50 - 20 = 780.
			if (!spiderSprite.isVisible() && distanceTravelled >= 1000) {

				if (blockSprite.getX() < 720 && blockSprite.getX() > 620) {
					fireDownBool = true;
					spiderBulletId = -1;
					spiderHits = 0;
					spiderValue = 0;
					spiderSprite.setVisible(true);

					float tempW = (blockSprite1.getX() - (blockSprite
							.getX() + rectBW));
					spiderSprite.setPosition(blockSprite.getX() + rectBW
							+ tempW / 2 - 20, 0);

				} else if (blockSprite1.getX() < 720
						&& blockSprite1.getX() > 620) {
					fireDownBool = true;
					spiderBulletId = -1;
					spiderHits = 0;
					spiderValue = 0;
					spiderSprite.setVisible(true);

					float tempW = (blockSprite2.getX() - (blockSprite1
							.getX() + rectWW));
					spiderSprite.setPosition(blockSprite1.getX() + rectWW
							+ tempW / 2 - 20, 0);

				} else if (blockSprite2.getX() < 720
						&& blockSprite2.getX() > 620) {
					fireDownBool = true;
					spiderBulletId = -1;
					spiderHits = 0;
					spiderValue = 0;
					spiderSprite.setVisible(true);

					float tempW = (blockSprite.getX() - (blockSprite2
							.getX() + rectWW1));
					spiderSprite.setPosition(blockSprite2.getX() + rectWW1
							+ tempW / 2 - 20, 0);

				}

			}

			// Spike 0 may appear during ticks 200 to 300 and 700 to 800. It is centred on the
			// first block found at x 720 or beyond.
			if (speedUpdatedTime >= 200 && speedUpdatedTime <= 300
					|| speedUpdatedTime >= 700 && speedUpdatedTime <= 800

			) {

				if (!spikeArray[0].isVisible()) {
					if (blockSprite.getX() >= 720 && distanceTravelled > 250) {
						spikeArray[0].setVisible(true);
						spikeValues[0] = 1;
						spikeArray[0].setPosition(
								blockSprite.getX() + rectBW / 2
										- spikeReg.getWidth() / 2,
								blockSprite.getY() - blockSprite.getHeight()
										/ 2 + spikeArray[0].getHeight() + 25);


					} else if (blockSprite1.getX() >= 720
							&& distanceTravelled > 250) {
						spikeArray[0].setVisible(true);
						spikeValues[0] = 1;
						spikeArray[0].setPosition(
								blockSprite1.getX() + rectWW / 2
										- spikeReg.getWidth() / 2,
								blockSprite1.getY() - blockSprite1.getHeight()
										/ 2 + spikeArray[0].getHeight() + 25);

					} else if (blockSprite2.getX() >= 720
							&& distanceTravelled > 250) {
						spikeArray[0].setVisible(true);
						spikeValues[0] = 1;
						spikeArray[0].setPosition(
								blockSprite2.getX() + rectWW1 / 2
										- spikeReg.getWidth() / 2,
								blockSprite2.getY() - blockSprite2.getHeight()
										/ 2
										+ spikeArray[0].getHeight()
										+ 25);

					}
				}

			}
			// Spike 1 has its own window of ticks 950 to 1000, with the same placement rule.
			if (speedUpdatedTime >= 950 && speedUpdatedTime <= 1000)

			{

				if (!spikeArray[1].isVisible()) {
					if (blockSprite.getX() >= 720 && distanceTravelled > 250) {
						spikeArray[1].setVisible(true);
						spikeValues[1] = 1;
						spikeArray[1].setPosition(
								blockSprite.getX() + rectBW / 2
										- spikeReg.getWidth() / 2,
								blockSprite.getY() - blockSprite.getHeight()
										/ 2 + spikeReg.getHeight() + 25);


					} else if (blockSprite1.getX() >= 720
							&& distanceTravelled > 250) {
						spikeArray[1].setVisible(true);
						spikeValues[1] = 1;
						spikeArray[1].setPosition(
								blockSprite1.getX() + rectWW / 2
										- spikeReg.getWidth() / 2,
								blockSprite1.getY() - blockSprite1.getHeight()
										/ 2 + spikeReg.getHeight() + 25);

					} else if (blockSprite2.getX() >= 720
							&& distanceTravelled > 250) {
						spikeArray[1].setVisible(true);
						spikeValues[1] = 1;
						spikeArray[1].setPosition(
								blockSprite2.getX() + rectWW1 / 2
										- spikeReg.getWidth() / 2,
								blockSprite2.getY() - blockSprite2.getHeight()
										/ 2 + spikeReg.getHeight() + 25);
					}
				}

			}
			// speedUpdatedTime is reset only here, and only when dog 0 is inactive. Otherwise it
			// keeps counting past 1000, and the spike and coin windows stop matching.
			if (speedUpdatedTime == 1000 && dogValues[0] == 0) {
				speedUpdatedTime = 0;

				// Between 1 and dogSprite.length dogs are tried. They are spaced 720 apart, so
				// each one enters one screen width after the previous.
				int pos = selRdmn.nextInt(dogSprite.length) + 1;

				for (int i = 0; i < pos; i++) {
					if (dogSprite[i] != null) {
						if (!dogSprite[i].isVisible()
								&& distanceTravelled > 3000) {
							dogValues[i] = 1;

							dogSprite[i].setVisible(true);

							dogDeathSprite[i].setVisible(false);

							dogSprite[i].setPosition(720 + i * 720, 100);
							if (dogSprite[i].isAnimationRunning()) {
								dogSprite[i].stopAnimation();
							}

							dogSprite[i].animate(new long[] { 85L, 85L, 85L, 85L, 85L }, 0, 4, true);

						}
					}
				}

			}

			// Speed goes up one step per 1000 speedTime ticks, up to moveBgInt 9. After that,
			// speedTime is no longer reset here.
			if (speedTime >= 1000 && moveBgInt < 9) {
				moveBgInt++;
				moveInt++;
				speedTime = 0;

			}

			// A power-up is offered every 100 speedTime ticks, but only when neither a power-up
			// nor a bubble is visible.
			if (speedTime == 100 || speedTime == 200 || speedTime == 300
					|| speedTime == 400 || speedTime == 500 || speedTime == 600
					|| speedTime == 700 || speedTime == 800 || speedTime == 900
					|| speedTime == 1000) {
				if (!powerSprite.isVisible() && !bubbleSprite.isVisible()) {

					Random rnd = new Random();

					int rdm = rnd.nextInt(3) + 1;

					// With lives already at maxLifes, a roll of 1 falls through to the powerReg
					// branch, which then has a 2 in 3 chance.
					if (rdm == 1 && lifes < maxLifes) {

						powerSprite = null;
						powerSprite = new PixelPerfectAnimatedSprite(0, 0,
								powerReg1);
						// The new sprite replaces whatever entity is at index 14 of the top layer,
						// so that slot must stay reserved for the power sprite.
						gameScene.getTopLayer().replaceEntity(14, powerSprite);

						powerSprite.animate(130L);
						powerSprite.setVisible(true);
					} else if (rdm == 2) {

						powerSprite = null;
						powerSprite = new PixelPerfectAnimatedSprite(0, 0,
								powerReg2);
						gameScene.getTopLayer().replaceEntity(14, powerSprite);

						powerSprite.animate(100L);
						powerSprite.setVisible(true);
					} else {
						powerSprite = null;
						powerSprite = new PixelPerfectAnimatedSprite(0, 0,
								powerReg);
						gameScene.getTopLayer().replaceEntity(14, powerSprite);

						powerSprite.animate(100L);
						powerSprite.setVisible(true);
					}

					// Spawn area is x 720 to 779 and y 80 to 139.
					powerSprite.setPosition(selRdmn.nextInt(60) + 720,
							selRdmn.nextInt(60) + 80);
				}

			}

			// A bubbleLifeTime of 0 means no bubble is active. At 500 the animation switches to
			// frames 2 to 3. At 700 the bubble hides and is reset to frames 0 to 1 for its next
			// use.
			if (bubbleLifeTime > 0) {
				bubbleLifeTime++;

				if (bubbleLifeTime == 700) {
					bubbleLifeTime = 0;
					bubbleSprite.setVisible(false);

					if (bubbleSprite.isAnimationRunning()) {
						bubbleSprite.stopAnimation();
					}
					bubbleSprite.animate(new long[] { 100L, 100L }
					,0, 1, true);

				}

				if (bubbleLifeTime == 500) {

					if (bubbleSprite.isAnimationRunning()) {
						bubbleSprite.stopAnimation();
					}
					bubbleSprite.animate(new long[] { 100L, 100L }
					,2, 3, true);

				}
			}

			// This layer drifts right by 0.01 per frame. A tile that passes x 720 is moved one
			// width behind the other tile, with a 2 px overlap to hide the seam.
			if (gameBg1 != null && gameBg2 != null) {
				gameBg1.setPosition((float) (gameBg1.getX() + 0.01), gameBg1.getY());
				gameBg2.setPosition((float) (gameBg2.getX() + 0.01), gameBg2.getY());

				if (gameBg1 != null && gameBg2 != null && gameBg1.getX() > 720) {

					gameBg1.setPosition(gameBg2.getX() - 720 + 2,
							gameBg1.getY());

				}

				if (gameBg1 != null && gameBg2 != null && gameBg2.getX() > 720) {

					gameBg2.setPosition(gameBg1.getX() - 720 + 2,
							gameBg2.getY());
				}
			}

			// The hill layer uses the same wrap at a faster drift of 0.06 per frame.
			if (hillGameBg1 != null && hillGameBg2 != null) {
				hillGameBg1.setPosition((float) (hillGameBg1.getX() + 0.06),
						hillGameBg1.getY());
				hillGameBg2.setPosition((float) (hillGameBg2.getX() + 0.06),
						hillGameBg2.getY());

				if (hillGameBg1 != null && hillGameBg2 != null
						&& hillGameBg1.getX() > 720) {

					hillGameBg1.setPosition(hillGameBg2.getX() - 720 + 2,
							hillGameBg1.getY());

				}

				if (hillGameBg1 != null && hillGameBg2 != null
						&& hillGameBg2.getX() > 720) {

					hillGameBg2.setPosition(hillGameBg1.getX() - 720 + 2,
							hillGameBg2.getY());
				}
			}

			// This layer moves left 1 px per frame. It wraps past -720 to sit behind the other
			// tile, with a 3 px overlap.
			if (scrollGameBg1 != null && scrollGameBg2 != null) {

				scrollGameBg2.setPosition(scrollGameBg2.getX() - 1,
						scrollGameBg2.getY());
				scrollGameBg1.setPosition(scrollGameBg1.getX() - 1,
						scrollGameBg1.getY());

				if (scrollGameBg1 != null && scrollGameBg2 != null
						&& scrollGameBg1.getX() < -720) {

					scrollGameBg1.setPosition(scrollGameBg2.getX() + 720 - 3,
							scrollGameBg1.getY());

				}

				if (scrollGameBg1 != null && scrollGameBg2 != null
						&& scrollGameBg2.getX() < -720) {

					scrollGameBg2.setPosition(scrollGameBg1.getX() + 720 - 3,
							scrollGameBg2.getY());
				}
			}

		}

	}

}
