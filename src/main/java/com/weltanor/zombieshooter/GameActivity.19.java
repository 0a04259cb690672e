package com.weltanor.zombieshooter;
import android.view.KeyEvent;
import android.widget.Toast;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * This activity routes the back key between the menu, game and side scenes. It also pauses and
 * resumes the game and the ad SDKs with the activity lifecycle.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, 
		InterstitialAdListener {

	
	private int adCount = 0;
	int backVal, bestDistance;
	AnimatedSprite continueSprite, continueSprite1, pauseButton, restartButton,
			gameOverBg, lbBackSprite, taskOkButton;
	boolean  bsuspend,tryAgainBool;
	private boolean leaderBool;
	private Scene gameScene;
	private Scene menuScene, leaderBoardScene, levelScene, moreCoinsScene,
			helpScene, aboutScene, achievementsScene;
	ChangeableText menuBestDistanceText, menuTotalCoinsText,
			totalCoinsText, waitingText, achievementAlertText;
	AnimatedSprite achievementAlertSprite, popUpBg;
	Rectangle saveMeBg;
	AnimatedSprite thunderSprite;

	AnimatedSprite helpSprite;
    private int totalZombies,totalCoins;
	private int coins;
	private int lifes;
	float gameTime;
	boolean gapFallBool;
	private Sound gameOverSound;

	/**
	 * There are 21 achievement slots, and a slot with a positive value counts as unlocked.
	 */
	int[] unlockedAchievementValues = new int[21];
	/**
	 * These static fields are shared by every instance of this activity.
	 */
	private static int earnedCoins = 0;
	private static int unlockedAchievements = 0;
	private static int saveMeCoins = 100;
    /**
     * This only acts while the game-over background exists and is hidden. With enough coins it
     * saves progress, stops music, timers and the man animation, then opens save-me.
     */
    public void tryagain_m()
    {
    	if (gameOverBg != null) {
			if (!gameOverBg.isVisible()) {
				thunderSprite.setVisible(false);
 			 
				systemPrinter("TotalZombies==" + totalZombies
						+ "  TotalCoins==" + totalCoins);
				// At least saveMeCoins (100) coins are needed to offer save-me. With 99 coins the
				// run ends.
				if (coins >=saveMeCoins) {
					systemPrinter("TotalZombies1==" + (totalZombies)
							+ "  EarnedCoins==" + earnedCoins);
					SaveGame();
					SaveAchievementsGame();
					bgMusicStop();
					showLifes();
					timerCancels();
					timerCancel();
					saveMeTimerCancel();
					lifeTimerCancel();
					if(manSprite!=null)
					{
						if (manSprite.isAnimationRunning())
					manSprite.stopAnimation();
					}
					saveMe(true);
				} else if (!saveMeBg.isVisible()) {
					bgMusicStop();
					
					gameOver();
				}
			}
		}

    }
	/**
	 * Every path returns false, so the key is never reported as consumed. Only the back key is
	 * handled.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// this makes the back button going back to the previous Scene.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {

				if (mEngine.getScene() == helpScene) {
					helpSprite.setCurrentTileIndex(0);
					menuScene.clearChildScene();
					
					if (continueSprite != null) {
						if (bsuspend && !tryAgainBool) {
							continueSprite.setVisible(true);
							continueSprite1.setVisible(false);
						} else {
							continueSprite.setVisible(false);
							continueSprite1.setVisible(true);
						}
					}

					backVal = 0;
					menuScene.setVisible(true);
					bgMusicPlay();
					Utilities.submitActivityBool = false;
					mEngine.setScene(menuScene);
					showAchievementAnimation();
					unlockedAchievements = 0;
					// The count is reset first because it is static, then rebuilt from positive
					// slots. For example, values {3,0,1,0,...} give 2.
					for (int i = 0; i < unlockedAchievementValues.length; i++) {
						if (unlockedAchievementValues[i] > 0) {
							unlockedAchievements++;
						}
					}
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer
							.toString(unlockedAchievements));
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n" + Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));
                    return false;
				} else if (mEngine.getScene() == aboutScene) {
					menuScene.reset();
						if (continueSprite != null) {
							if (bsuspend && !tryAgainBool) {
								continueSprite.setVisible(true);
								continueSprite1.setVisible(false);
							} else {
								continueSprite.setVisible(false);
								continueSprite1.setVisible(true);
							}
						}
					
					bgMusicPlay();
				
					backVal = 0;
					menuScene.setVisible(true);
					menuScene.clearChildScene();
			
					Utilities.submitActivityBool = false;
					mEngine.setScene(menuScene);
					showAchievementAnimation();
					unlockedAchievements = 0;
					for (int i = 0; i < unlockedAchievementValues.length; i++) {
						if (unlockedAchievementValues[i] > 0) {
							unlockedAchievements++;
						}
					}
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer
							.toString(unlockedAchievements));
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n" + Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));
                     return false;
				}else if (mEngine.getScene() == achievementsScene) {
					menuScene.reset();
	 					
					if (continueSprite != null) {
						if (bsuspend && !tryAgainBool) {
							continueSprite.setVisible(true);
							continueSprite1.setVisible(false);
						} else {
							continueSprite.setVisible(false);
							continueSprite1.setVisible(true);
						}
					}

					bgMusicPlay();
					backVal = 0;
					menuScene.setVisible(true);
					menuScene.clearChildScene();
					Utilities.submitActivityBool = false;
					mEngine.setScene(menuScene);
					showAchievementAnimation();
					unlockedAchievements = 0;
					for (int i = 0; i < unlockedAchievementValues.length; i++) {
						if (unlockedAchievementValues[i] > 0) {
							unlockedAchievements++;
						}
					}
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer
							.toString(unlockedAchievements));
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n" + Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));
                    return false;
				} else if (mEngine.getScene() == levelScene) {
					// Back first closes the coins popup if it is open. The counter and menu texts
					// below are refreshed whether or not the scene changes.
					if (popUpBg.isVisible()) {
						hideCoinsPopup();
					}else{
						
					menuScene.reset();
					// bsuspend is cleared before the continue check, so leaving the level scene
					// always shows continueSprite1.
					bsuspend = false;

					if (continueSprite != null) {
						if (bsuspend && !tryAgainBool) {
							continueSprite.setVisible(true);
							continueSprite1.setVisible(false);
						} else {
							continueSprite.setVisible(false);
							continueSprite1.setVisible(true);
						}
					}
					backVal = 0;
			
					bgMusicPlay();
					levelScene.setVisible(false);
						menuScene.setVisible(true);
					
					menuScene.clearChildScene();
					Utilities.submitActivityBool = false;
					mEngine.setScene(menuScene);
			   		showAchievementAnimation();
					}
					unlockedAchievements = 0;
					for (int i = 0; i < unlockedAchievementValues.length; i++) {
						if (unlockedAchievementValues[i] > 0) {
							unlockedAchievements++;
						}
					}
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer
							.toString(unlockedAchievements));
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n" + Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));
					return false;
				} else if (mEngine.getScene() == moreCoinsScene) {

					totalCoinsText.setText(Integer.toString(coins));
					levelScene.setVisible(true);
					mEngine.setScene(levelScene);
				} else if (mEngine.getScene() == leaderBoardScene&& !leaderBool) {
					leaderBool=true;
					waitingText.setVisible(true);
					lbBackSprite.setVisible(false);
					leaderBoardScene.setVisible(false);
					backVal = 0;
					bgMusicPlay();
					// When submitActivityBool is set, back returns to the game scene instead of
					// the menu.
					if (!Utilities.submitActivityBool) {
						
						bsuspend = false;

						menuScene.clearChildScene();
						if (continueSprite != null) {
							continueSprite.setVisible(false);
						}
						if (continueSprite1 != null) {
							continueSprite1.setVisible(true);
						}
						bgMusicPlay();
						menuScene.setVisible(true);
						Utilities.submitActivityBool = false;
						mEngine.setScene(menuScene);
						showAchievementAnimation();
						gameTime = 0;
						unlockedAchievements = 0;
						for (int i = 0; i < unlockedAchievementValues.length; i++) {
							if (unlockedAchievementValues[i] > 0) {
								unlockedAchievements++;
							}
						}
						achievementAlertSprite.setScale(0.6f);
						achievementAlertText.setText(Integer
								.toString(unlockedAchievements));
						menuBestDistanceText.setText(getResources().getString(
								R.string.best_distance1)
								+ "\n" + Integer.toString(bestDistance));
						menuTotalCoinsText.setText(getResources().getString(
								R.string.totalCoins)
								+ "\n" + Integer.toString(coins));
						return false;
					} else {
						gameScene.setVisible(true);
						mEngine.setScene(gameScene);
						Utilities.submitActivityBool = false;
					}
				} else if (mEngine.getScene() == menuScene) {
                   
					// backVal counts back presses on the menu. The first press shows a toast and
					// the second resets adCount, shows ads and finishes. Every path that returns
					// to the menu sets it back to 0.
					backVal = backVal+1;
					if (backVal == 1) {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.toastText), Toast.LENGTH_SHORT)
								.show();  
					}
					if (backVal == 2) {

						adCount = 0;						
						displayAds();
						finish();
						

					}
				} else if (mEngine.getScene() == gameScene) {
					// With the task panel open, back dismisses it, stops every timer and returns
					// to the menu.
					if (taskOkButton.isVisible()) {
						hideTaskImages();
						if (tryAgainBool) {
							bsuspend = false;
						}
						
						continueSprite.setVisible(false);
						continueSprite1.setVisible(true);
						timerCancels();
						timerCancel();
						lifeTimerCancel();
						saveMeTimerCancel();
						removePauseScreen();
						gameScene.setVisible(false);
						menuScene.setVisible(true);
						menuScene.clearChildScene();
						bgMusicPlay();
						Utilities.submitActivityBool = false;
						mEngine.setScene(menuScene);
						showAchievementAnimation();
						unlockedAchievements = 0;
						for (int i = 0; i < unlockedAchievementValues.length; i++) {
							if (unlockedAchievementValues[i] > 0) {
								unlockedAchievements++;
							}
						}
						achievementAlertSprite.setScale(0.6f);
						achievementAlertText.setText(Integer
								.toString(unlockedAchievements));
						menuBestDistanceText.setText(getResources().getString(
								R.string.best_distance1)
								+ "\n" + Integer.toString(bestDistance));
						menuTotalCoinsText.setText(getResources().getString(
								R.string.totalCoins)
								+ "\n" + Integer.toString(coins));
						return false;
					}
					// Back pauses a running game only while lives remain and no gap fall is in
					// progress.
					if ((!bsuspend && !tryAgainBool)) {
						if (lifes != 0 && !gapFallBool) {
							bsuspend = true;
							gamePause();
						}
					} else if (bsuspend && pauseButton.isVisible()) {
						timerCancels();
						timerCancel();
						lifeTimerCancel();
						saveMeTimerCancel();
						removePauseScreen();
						tryAgainBool = false;
						bsuspend = false;
						timerStart();
					} else if ((tryAgainBool) && restartButton.isVisible()) {
						if (tryAgainBool) {
							bsuspend = false;
						}
						if (continueSprite != null) {
							if (bsuspend && !tryAgainBool) {
								continueSprite.setVisible(true);
								continueSprite1.setVisible(false);
							} else {
								continueSprite.setVisible(false);
								continueSprite1.setVisible(true);
							}
						}
						timerCancels();
						timerCancel();
						lifeTimerCancel();
						saveMeTimerCancel();
						removePauseScreen();
						bgMusicPlay();
						gameScene.setVisible(false);
						menuScene.setVisible(true);
						menuScene.clearChildScene();
						Utilities.submitActivityBool = false;
						mEngine.setScene(menuScene);
						showAchievementAnimation();
						unlockedAchievements = 0;
						for (int i = 0; i < unlockedAchievementValues.length; i++) {
							if (unlockedAchievementValues[i] > 0) {
								unlockedAchievements++;
							}
						}
						achievementAlertSprite.setScale(0.6f);
						achievementAlertText.setText(Integer
								.toString(unlockedAchievements));
						menuBestDistanceText.setText(getResources().getString(
								R.string.best_distance1)
								+ "\n" + Integer.toString(bestDistance));
						menuTotalCoinsText.setText(getResources().getString(
								R.string.totalCoins)
								+ "\n" + Integer.toString(coins));
                        return false;
					}
				}

			return false;
		}
		return false;
	}

	private InterstitialAd FbAd;
	PixelPerfectAnimatedSprite manSprite;


	
	@Override
	protected void onPause() {
		
		// AdColony is paused only when connected, and any exception from it is ignored.
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			try {
				AdColony.pause();
			} catch (Exception e) {
			}
		}

		bgMusicStop();
		if(mEngine.getScene()==gameScene)
		{
		if (saveMeBg != null) {
			// An open save-me prompt is resolved as game over when the activity pauses, so it
			// cannot be answered later.
			if (saveMeBg.isVisible()) {
				saveMeTimerCancel();
				saveMe(false);
				gameOver();
			}
		}
		if (gameOverSound != null) {
			gameOverSound.pause();
		}
		// This applies the same pause rule as the back key: a running game pauses only if lives
		// remain and there is no gap fall.
		if (!bsuspend && !tryAgainBool) {
			if (lifes != 0 && !gapFallBool) {
				bsuspend = true;
				gamePause();
			}
		}
		}
		// The engine is paused after the scene state above has been settled.
		super.onPause();
		this.mEngine.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {		
		} else {
			if (cd.isConnectingToInternet()) {
			}
		}
	}

	/**
	 * The result depends only on whether the country string resource equals "en". The locale
	 * display country is stored in country but does not change the result.
	 */
	private boolean isIndia()
	{
		boolean countryIsIndia = false;
		 country = getApplicationContext().getResources().
		            getConfiguration().locale.getDisplayCountry();
				if(getResources()
							.getString(R.string.country).equals("en"))
				{
					countryIsIndia = true;
				}
				return countryIsIndia;
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		
		
		// After coming back from the submit activity in the try-again state, the leaderboard is
		// shown with its back button enabled.
		if(Utilities.submitActivityBool && tryAgainBool && isIndia())
		{
	        gameTime = 1.0f;
		// leaderBool is cleared so back can leave the leaderboard again.
		leaderBool = false;
		bgMusicStop();
		waitingText.setVisible(false);
		leaderBoardScene.setVisible(true);
		lbBackSprite.setVisible(true);
		mEngine.setScene(leaderBoardScene);
		}
		// AdColony is resumed only when connected, and any exception from it is ignored.
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			try {
				AdColony.resume(this);
			} catch (Exception e) {
			}
		}

		// The engine resumes after any scene switch above.
		this.mEngine.onResume();
	}

	String country;
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		// FbAd is null if no interstitial was ever created.
		if (FbAd != null) {
			FbAd.destroy();
		}
	}
	
}
