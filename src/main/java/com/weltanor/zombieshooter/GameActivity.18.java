package com.weltanor.zombieshooter;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game screen. It builds the scene's entities, runs pause and game over, and receives the
 * AdColony and Facebook interstitial ad callbacks.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener
{
	private Scene gameScene;

	PixelPerfectAnimatedSprite[] zombieSprite;

	AnimatedSprite[] pauseSpiderSprites;
	AnimatedSprite gameBg1, gameBg2, jumpSprite, shootButton, pauseButton,
			restartButton, submitScoreBtn, menuButton, pauseBg, pauseBg1,
			gameOverBg, hillGameBg1, hillGameBg2, flagSprite,
			spiderDeathSprite, birdCoinSprite, dogCoinSprite, crowBloodSprite,
			zombieDeathSprite[], progressStarSprite, lifeBgSprite, lifeSprites[],
			progressBarBg, progressBarSprite, saveMeBGSprite, saveMeCoinSprite,
			pauseButtonSprite, scrollGameBg1, scrollGameBg2, spiderCoinSprite,
			lifePowerSprite;

	PixelPerfectAnimatedSprite manSprite, bubbleSprite, manHitSprite,
			powerSprite, spiderSprite;
	AnimatedSprite manDeathSprite;
	PixelPerfectAnimatedSprite[] coinSprite;
	AnimatedSprite[] coinMoveSprite;

	AnimatedSprite scoreSprite, saveMeCancel, runManSprite;

	PixelPerfectAnimatedSprite[] bulletSprite;
	PixelPerfectAnimatedSprite[] spikeArray;

	AnimatedSprite[] dogDeathSprite;

	PixelPerfectAnimatedSprite[] dogSprite;
	PixelPerfectAnimatedSprite[] crowSprite;
	PixelPerfectAnimatedSprite[] fireBallSprite;

	AnimatedSprite blockSprite, blockSprite1, blockSprite2;

	ChangeableText unlockedAlertText1, pauseText, coinsText, levelText,
			bulletsText, zombiesText, zombiesKilledText, tryAgainText,
			distanceText, bestDistanceText, gameOverCoinText,
			gameOverDistanceText, gameOverBestDistanceText,
			distanceTravelledText, saveMeText, saveMeCoinsText,
			saveMeCountText;

	AnimatedSprite bulletCounterSprite, targetBgSprite,
			taskMenuKey, saveMeTimerSprite, taskOkButton, thunderSprite;

	ChangeableText dayTargetTitleText;

	Rectangle saveMeBg, targetBg;

	public int startVal;
	boolean bsuspend;

	private int totalZombies;

	/**
	 * Static, so the value outlives this activity instance and is shared by every instance in the
	 * same process.
	 */
	private static int distanceTravelled = 0;

	int bestDistance;

	private boolean adBool;
	boolean tryAgainBool;

	AnimatedSprite SoundButton;

	ChangeableText commonDescText;


	private void loadScene()
	{
		// Entities are drawn in the order they are added, so this sequence is the z-order. It runs
		// backgrounds, world objects, HUD, then the save-me, pause and game-over overlays, with
		// thunderSprite on top of all.
		gameScene.getTopLayer().addEntity(gameBg1);
		gameScene.getTopLayer().addEntity(gameBg2);
		gameScene.getTopLayer().addEntity(hillGameBg1);
		gameScene.getTopLayer().addEntity(hillGameBg2);
		gameScene.getTopLayer().addEntity(scrollGameBg1);
		gameScene.getTopLayer().addEntity(scrollGameBg2);
		gameScene.getTopLayer().addEntity(blockSprite);
		gameScene.getTopLayer().addEntity(blockSprite1);
		gameScene.getTopLayer().addEntity(blockSprite2);
		for (int i = 0; i < spikeArray.length; i++)
		{
			gameScene.getTopLayer().addEntity(spikeArray[i]);
		}

		gameScene.getTopLayer().addEntity(manSprite);
		gameScene.getTopLayer().addEntity(manHitSprite);
		gameScene.getTopLayer().addEntity(bubbleSprite);
		gameScene.getTopLayer().addEntity(powerSprite);
		gameScene.getTopLayer().addEntity(manDeathSprite);

		for (int i = 0; i < zombieSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(zombieSprite[i]);
		}

		for (int i = 0; i < bulletSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(bulletSprite[i]);
		}
		gameScene.getTopLayer().addEntity(progressBarBg);
		gameScene.getTopLayer().addEntity(progressBarSprite);
		gameScene.getTopLayer().addEntity(flagSprite);
		gameScene.getTopLayer().addEntity(runManSprite);
		gameScene.getTopLayer().addEntity(progressStarSprite);
		gameScene.getTopLayer().addEntity(lifeBgSprite);
		for (int i = 0; i < lifeSprites.length; i++)
		{
			gameScene.getTopLayer().addEntity(lifeSprites[i]);
		}
		for (int i = 0; i < zombieDeathSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(zombieDeathSprite[i]);
		}

		for (int i = 0; i < coinSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(coinSprite[i]);
		}

		for (int i = 0; i < coinMoveSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(coinMoveSprite[i]);
		}

		for (int i = 0; i < fireBallSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(fireBallSprite[i]);
		}
		for (int i = 0; i < dogSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(dogSprite[i]);
		}

		for (int i = 0; i < dogDeathSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(dogDeathSprite[i]);
		}

		for (int i = 0; i < crowSprite.length; i++)
		{
			gameScene.getTopLayer().addEntity(crowSprite[i]);
		}

		gameScene.getTopLayer().addEntity(spiderSprite);
		gameScene.getTopLayer().addEntity(spiderDeathSprite);

		gameScene.getTopLayer().addEntity(crowBloodSprite);

		gameScene.getTopLayer().addEntity(birdCoinSprite);
		gameScene.getTopLayer().addEntity(spiderCoinSprite);
		gameScene.getTopLayer().addEntity(dogCoinSprite);

		gameScene.getTopLayer().addEntity(lifePowerSprite);

		gameScene.getTopLayer().addEntity(scoreSprite);
		gameScene.getTopLayer().addEntity(pauseButtonSprite);

		gameScene.getTopLayer().addEntity(jumpSprite);
		gameScene.getTopLayer().addEntity(shootButton);
		gameScene.getTopLayer().addEntity(bulletCounterSprite);

		gameScene.getTopLayer().addEntity(levelText);
		gameScene.getTopLayer().addEntity(bulletsText);
		gameScene.getTopLayer().addEntity(coinsText);
		gameScene.getTopLayer().addEntity(distanceTravelledText);

		gameScene.getTopLayer().addEntity(zombiesText);

		gameScene.getTopLayer().addEntity(saveMeBg);
		gameScene.getTopLayer().addEntity(saveMeBGSprite);

		gameScene.getTopLayer().addEntity(saveMeCancel);
		gameScene.getTopLayer().addEntity(saveMeTimerSprite);

		gameScene.getTopLayer().addEntity(saveMeCoinSprite);
		gameScene.getTopLayer().addEntity(saveMeCoinsText);
		gameScene.getTopLayer().addEntity(saveMeCountText);
		gameScene.getTopLayer().addEntity(saveMeText);

		gameScene.getTopLayer().addEntity(pauseBg);
		gameScene.getTopLayer().addEntity(pauseBg1);
		gameScene.getTopLayer().addEntity(gameOverBg);

		gameScene.getTopLayer().addEntity(pauseText);
		gameScene.getTopLayer().addEntity(tryAgainText);

		for (int l = 0; l < pauseSpiderSprites.length; l++)
		{
			gameScene.getTopLayer().addEntity(pauseSpiderSprites[l]);
		}
		gameScene.getTopLayer().addEntity(pauseButton);
		gameScene.getTopLayer().addEntity(restartButton);
		gameScene.getTopLayer().addEntity(submitScoreBtn);
		gameScene.getTopLayer().addEntity(menuButton);

		gameScene.getTopLayer().addEntity(SoundButton);

		gameScene.getTopLayer().addEntity(gameOverCoinText);
		gameScene.getTopLayer().addEntity(gameOverDistanceText);
		gameScene.getTopLayer().addEntity(gameOverBestDistanceText);

		gameScene.getTopLayer().addEntity(zombiesKilledText);
		gameScene.getTopLayer().addEntity(distanceText);
		gameScene.getTopLayer().addEntity(bestDistanceText);

		if (targetBg != null)
			gameScene.getTopLayer().addEntity(targetBg);

		if (targetBgSprite != null)
			gameScene.getTopLayer().addEntity(targetBgSprite);

		if (dayTargetTitleText != null)
			gameScene.getTopLayer().addEntity(dayTargetTitleText);

		if (commonDescText != null)
			gameScene.getTopLayer().addEntity(commonDescText);

		if (taskMenuKey != null)
			gameScene.getTopLayer().addEntity(taskMenuKey);
		if (taskOkButton != null)
			gameScene.getTopLayer().addEntity(taskOkButton);

		gameScene.registerTouchArea(taskMenuKey);
		gameScene.registerTouchArea(taskOkButton);

		// The task images are in the layer by now but start hidden.
		hideTaskImages();

		// Added near the end so the alert draws over the overlays; it starts hidden.
		gameScene.getTopLayer().addEntity(unlockedAlertText1);
		unlockedAlertText1.setVisible(false);

		gameScene.getTopLayer().addEntity(thunderSprite);
	}

	
	public void sceneRemove()
	{
		// Any exception ends the method without notice, and every entity after the failing call
		// stays in the layer.
		try{
		gameScene.getTopLayer().removeEntity(gameBg1);
		gameScene.getTopLayer().removeEntity(gameBg2);
		gameScene.getTopLayer().removeEntity(hillGameBg1);
		gameScene.getTopLayer().removeEntity(hillGameBg2);
		gameScene.getTopLayer().removeEntity(scrollGameBg1);
		gameScene.getTopLayer().removeEntity(scrollGameBg2);
		gameScene.getTopLayer().removeEntity(blockSprite);
		gameScene.getTopLayer().removeEntity(blockSprite1);
		gameScene.getTopLayer().removeEntity(blockSprite2);
		gameScene.getTopLayer().removeEntity(manSprite);
		gameScene.getTopLayer().removeEntity(bubbleSprite);
		gameScene.getTopLayer().removeEntity(powerSprite);

		gameScene.getTopLayer().removeEntity(progressBarBg);
		gameScene.getTopLayer().removeEntity(progressBarSprite);
		gameScene.getTopLayer().removeEntity(flagSprite);
		gameScene.getTopLayer().removeEntity(progressStarSprite);
		gameScene.getTopLayer().removeEntity(runManSprite);
		gameScene.getTopLayer().removeEntity(lifeBgSprite);
		gameScene.getTopLayer().removeEntity(manHitSprite);

		gameScene.getTopLayer().removeEntity(manDeathSprite);

		for (int i = 0; i < lifeSprites.length; i++)
		{
			gameScene.getTopLayer().removeEntity(lifeSprites[i]);
		}

		for (int i = 0; i < coinSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(coinSprite[i]);
		}

		for (int i = 0; i < coinMoveSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(coinMoveSprite[i]);
		}
		for (int i = 0; i < spikeArray.length; i++)
		{
			gameScene.getTopLayer().removeEntity(spikeArray[i]);
		}
		for (int i = 0; i < bulletSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(bulletSprite[i]);
		}

		for (int i = 0; i < fireBallSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(fireBallSprite[i]);
		}
		for (int i = 0; i < zombieSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(zombieSprite[i]);
		}

		for (int i = 0; i < dogSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(dogSprite[i]);
		}

		for (int i = 0; i < dogDeathSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(dogDeathSprite[i]);
		}

		for (int i = 0; i < crowSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(crowSprite[i]);
		}

		for (int i = 0; i < zombieDeathSprite.length; i++)
		{
			gameScene.getTopLayer().removeEntity(zombieDeathSprite[i]);
		}

		gameScene.getTopLayer().removeEntity(spiderSprite);
		gameScene.getTopLayer().removeEntity(spiderDeathSprite);
		gameScene.getTopLayer().removeEntity(crowBloodSprite);

		gameScene.getTopLayer().removeEntity(lifePowerSprite);
		gameScene.getTopLayer().removeEntity(scoreSprite);

		gameScene.getTopLayer().removeEntity(birdCoinSprite);
		gameScene.getTopLayer().removeEntity(spiderCoinSprite);
		gameScene.getTopLayer().removeEntity(dogCoinSprite);

		gameScene.getTopLayer().removeEntity(pauseButtonSprite);
		gameScene.getTopLayer().removeEntity(jumpSprite);
		gameScene.getTopLayer().removeEntity(shootButton);
		gameScene.getTopLayer().removeEntity(bulletCounterSprite);

		gameScene.getTopLayer().removeEntity(levelText);
		gameScene.getTopLayer().removeEntity(bulletsText);
		gameScene.getTopLayer().removeEntity(coinsText);
		gameScene.getTopLayer().removeEntity(distanceTravelledText);

		gameScene.getTopLayer().removeEntity(gameOverCoinText);
		gameScene.getTopLayer().removeEntity(gameOverDistanceText);
		gameScene.getTopLayer().removeEntity(gameOverBestDistanceText);
		gameScene.getTopLayer().removeEntity(zombiesKilledText);
		gameScene.getTopLayer().removeEntity(distanceText);
		gameScene.getTopLayer().removeEntity(bestDistanceText);

		gameScene.getTopLayer().removeEntity(pauseBg);
		gameScene.getTopLayer().removeEntity(pauseBg1);
		gameScene.getTopLayer().removeEntity(gameOverBg);
		gameScene.getTopLayer().removeEntity(pauseText);

		for (int l = 0; l < pauseSpiderSprites.length; l++)
		{
			gameScene.getTopLayer().removeEntity(pauseSpiderSprites[l]);
		}
		gameScene.getTopLayer().removeEntity(tryAgainText);
		gameScene.getTopLayer().removeEntity(pauseButton);
		gameScene.getTopLayer().removeEntity(restartButton);
		gameScene.getTopLayer().removeEntity(submitScoreBtn);
		gameScene.getTopLayer().removeEntity(menuButton);
		gameScene.getTopLayer().removeEntity(SoundButton);
		gameScene.getTopLayer().removeEntity(zombiesText);

		gameScene.getTopLayer().removeEntity(saveMeBg);
		gameScene.getTopLayer().removeEntity(saveMeBGSprite);
		gameScene.getTopLayer().removeEntity(saveMeCancel);
		gameScene.getTopLayer().removeEntity(saveMeTimerSprite);
		gameScene.getTopLayer().removeEntity(saveMeCoinSprite);
		gameScene.getTopLayer().removeEntity(saveMeCoinsText);
		gameScene.getTopLayer().removeEntity(saveMeCountText);
		gameScene.getTopLayer().removeEntity(saveMeText);

		gameScene.getTopLayer().removeEntity(targetBg);
		gameScene.getTopLayer().removeEntity(targetBgSprite);
		gameScene.getTopLayer().removeEntity(dayTargetTitleText);
		gameScene.getTopLayer().removeEntity(commonDescText);
		gameScene.getTopLayer().removeEntity(taskMenuKey);
		gameScene.getTopLayer().removeEntity(taskOkButton);
		gameScene.getTopLayer().removeEntity(unlockedAlertText1);
		gameScene.getTopLayer().removeEntity(thunderSprite);
		}catch(Exception e){}
	}

	/**
	 * Stops play input, music and timers and shows an overlay. The pause menu and the game-over
	 * panel both use it. Every call ends with bsuspend true.
	 */
	public void gamePause()
	{
		// Removing these touch areas stops jump, shoot and pause taps while the overlay is up.
		if (jumpSprite != null)
			gameScene.getTopLayer().unregisterTouchArea(jumpSprite);

		if (shootButton != null)
			gameScene.getTopLayer().unregisterTouchArea(shootButton);

		if (pauseButtonSprite != null)
		{
			gameScene.getTopLayer().unregisterTouchArea(pauseButtonSprite);
		}

		// tryAgainBool picks between two layouts. False gives the pause menu with the spider
		// sprites; true gives the game-over panel with restart, the score lines and, in India, the
		// submit button.
		if (tryAgainBool)
		{
			if (tryAgainText != null)
			{
				tryAgainText.setVisible(true);
			}

		}
		if (!tryAgainBool)
			for (int j = 0; j < pauseSpiderSprites.length; j++)
			{
				if (pauseSpiderSprites[j] != null)
					pauseSpiderSprites[j].setVisible(true);
			}

		if (manHitSprite != null)
			manHitSprite.setVisible(false);
		if (manSprite != null)
			manSprite.setVisible(true);

		bgMusicStop();
		timerCancels();
		timerCancel();
		lifeTimerCancel();
		saveMeTimerCancel();

		ReadGamedata();
		ReadAchievementsData();
		if (pauseBg != null)
			pauseBg.setVisible(true);
		if (pauseBg1 != null)
		{
			if (!tryAgainBool)
				pauseBg1.setVisible(true);
		}
		if (gameOverBg != null)
		{
		}

		if (pauseText != null)
		{
			// bsuspend still holds its value from before this call, because it is set true only at
			// the end. A call made while bsuspend is false leaves the pause text hidden.
			if (bsuspend && !tryAgainBool)
				pauseText.setVisible(true);
		}

		if (pauseButton != null && !tryAgainBool)
		{
			pauseButton.setVisible(true);

			// Places the button from the third pause spider. x is spider x + width / 2 - 20, so a
			// spider at x 100 with width 80 gives 120. The y offset uses restartButton's height,
			// so restartButton must be set on this path too. The pause path needs
			// pauseSpiderSprites to hold at least three entries.
			pauseButton
							.setPosition(
											pauseSpiderSprites[2].getX()
															+ pauseSpiderSprites[2]
																			.getWidth()
															/ 2 - 20,
											pauseSpiderSprites[2].getY()
															+ restartButton
																			.getHeight()
															+ 15);

			gameScene.registerTouchArea(pauseButton);
		}

		// The isVisible check lets this block run once per game over. A repeat call neither
		// re-registers the touch areas nor rewrites the score texts.
		if (restartButton != null && tryAgainBool && !restartButton.isVisible())
		{

			if (isIndia())
			{
				submitScoreBtn.setVisible(true);
				gameScene.registerTouchArea(submitScoreBtn);
			}

			gameOverCoinText.setVisible(true);
			gameOverDistanceText.setVisible(true);
			gameOverBestDistanceText.setVisible(true);
			zombiesKilledText.setVisible(true);
			distanceText.setVisible(true);
			bestDistanceText.setVisible(true);

			// This line shows totalZombies.
			gameOverCoinText.setText(":  "
							+ Integer.toString(totalZombies));
			gameOverDistanceText.setText(":  "
							+ Integer.toString(distanceTravelled));
			gameOverBestDistanceText.setText(":  "
							+ Integer.toString(bestDistance));
			Utilities.todaysDistance = distanceTravelled;

			restartButton.setVisible(true);
			gameScene.registerTouchArea(restartButton);
		}
		if (menuButton != null && !menuButton.isVisible())
		{
			if (bsuspend || tryAgainBool)
			{
				menuButton.setVisible(true);
				gameScene.registerTouchArea(menuButton);

				if (tryAgainBool)
				{
					// On the game-over panel the menu and sound buttons share one row, 296 below
					// the top of gameOverBg.
					menuButton.setPosition(0, gameOverBg.getY() + 296);
				}
				else
				{
					menuButton
									.setPosition(
													pauseSpiderSprites[1]
																	.getX()
																	+ pauseSpiderSprites[1]
																					.getWidth()
																	/ 2,
													pauseSpiderSprites[1]
																	.getY()
																	+ menuButton
																					.getHeight()
																	/ 2 + 13);
				}
			}
		}
		if (SoundButton != null)
		{
			SoundButton.setVisible(true);
			gameScene.registerTouchArea(SoundButton);

			if (tryAgainBool)
			{
				if (isIndia())
				{
					// When the submit button is shown, the sound button sits further left. For
					// width 64, x is 360 - 128 = 232 here, against 360 - 32 = 328 otherwise.
					SoundButton.setPosition(360 - SoundButton.getWidth() * 2,
									gameOverBg.getY() + 296);
				}
				else
				{
					SoundButton.setPosition(360 - SoundButton.getWidth() / 2,
									gameOverBg.getY() + 296);
				}

			}
			else
			{
				SoundButton
								.setPosition(
												pauseSpiderSprites[0].getX()
																+ pauseSpiderSprites[0]
																				.getWidth()
																/ 4 - 20,
												pauseSpiderSprites[0].getY()
																+ SoundButton
																				.getHeight()
																/ 2 + 13);
			}

		}

		// The next call reads this in the pause-text check.
		bsuspend = true;

		/* ad start */
		if (restartButton != null && restartButton.isVisible() && !adBool)
		{
			adBool = true;
			displayAds();
		}
	}

	/**
	 * Ends a run. It saves progress, stops every timer and the man's animation, resets positions,
	 * then shows the game-over panel through gamePause().
	 */
	private void gameOver()
	{
		// Saving comes before reading, so the reads see what was just written.
		SaveGame();
		SaveAchievementsGame();
		ReadGamedata();
		ReadAchievementsData();

		showLifes();

		timerCancels();
		timerCancel();
		lifeTimerCancel();
		saveMeTimerCancel();
		// Game over also cancels the laser bullet timer, which gamePause() leaves running.
		laserBulletTimerCancel();

		if (manSprite != null)
		{
			if (manSprite.isAnimationRunning())
			{
				manSprite.stopAnimation();
			}
		}
		startVal = 0;
		resetPositions();
		// Must be set before gamePause(), which reads it to choose the game-over layout over the
		// pause menu.
		tryAgainBool = true;
		gamePause();
	}

	

}
