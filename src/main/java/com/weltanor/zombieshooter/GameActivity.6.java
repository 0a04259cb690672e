package com.weltanor.zombieshooter;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Toast;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import java.util.List;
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
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Main game activity. It builds the menu, help, leaderboard and achievement scenes on one engine,
 * and it is also the listener for AdColony and Facebook interstitial ad callbacks.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	private Scene menuScene;

	private Scene levelScene;
	private Scene leaderBoardScene;
	private Scene aboutScene;
	private Scene helpScene;
	private Scene gameScene;
	private Scene achievementsScene;

	AnimatedSprite continueSprite;	
	AnimatedSprite continueSprite1;
	AnimatedSprite newgameSprite;
	AnimatedSprite aboutSprite;
	AnimatedSprite helpSprite;
	AnimatedSprite moreSprite;
	AnimatedSprite rateSprite;
	AnimatedSprite fbSprite;
	
	
	AnimatedSprite achievementsSprite;
	AnimatedSprite achievementsGlowSprite;
	AnimatedSprite achievementAlertSprite;
	ChangeableText achievementAlertText;


	boolean soundBool;

	ChangeableText menuBestDistanceText;
	ChangeableText menuTotalCoinsText;
	ChangeableText totalCoinsText;

	AnimatedSprite lbBtnSprite;
	AnimatedSprite lbBackSprite;

	private Font mFont5;

	StrokeFont mStrokeFont;
	StrokeFont mStrokeFont5;

	/**
	 * Maximum character count given to ChangeableText labels. The help description uses eight
	 * times this, 800 characters.
	 */
	private int textLength = 100;

	Rectangle scrollRect;
	
	

	/**
	 * One slot per achievement, 21 in all. Any value above 0 counts as unlocked for the badge
	 * count. Only a value of exactly 1 switches the menu to the glowing achievements button.
	 */
	int[] unlockedAchievementValues = new int[21];
	/**
	 * Static, so the count is shared by every instance of the activity. initMenu resets it and
	 * recounts it on each call.
	 */
	private static int unlockedAchievements = 0;

	public List<TiledTextureRegion> listTR;

	private Sound btnClick;
	
	int backVal;
	
	private boolean leaderBool;

	float gameTime;
	
	private static int shockTime = 0;
	
	ChangeableText helpText;
	ChangeableText helpDescription;
	ChangeableText waitingText;
	ChangeableText achievementCoinText;
	
	boolean bsuspend;
	boolean tryAgainBool;
	private int coins;
	
	/**
	 * Entities are drawn in the order they are added, so the background must go in first and the
	 * badge and its text after the achievements buttons.
	 */
	private void loadMenuScene() {
		menuScene = new Scene(1);

		AnimatedSprite menuBgSprite = new AnimatedSprite(0, 0, listTR.get(3));

		initMenu();
		// Continue is offered only for a suspended game that did not end in a try-again. Otherwise
		// the placeholder at the same position is shown instead.
		if (bsuspend && tryAgainBool == false) {
			continueSprite.setVisible(true);
			continueSprite1.setVisible(false);
		} else {
			continueSprite.setVisible(false);
			continueSprite1.setVisible(true);
		}

		if (menuBgSprite != null) {
			menuScene.getTopLayer().addEntity(menuBgSprite);
		}
		// continueSprite1 is never registered as a touch area, so the placeholder cannot start a
		// game.
		menuScene.getTopLayer().addEntity(continueSprite1);

		menuScene.getTopLayer().addEntity(continueSprite);

		menuScene.getTopLayer().addEntity(newgameSprite);

		menuScene.getTopLayer().addEntity(helpSprite);

		menuScene.getTopLayer().addEntity(aboutSprite);

		menuScene.getTopLayer().addEntity(achievementsSprite);
		menuScene.getTopLayer().addEntity(achievementsGlowSprite);

		menuScene.getTopLayer().addEntity(menuBestDistanceText);
		
		menuScene.getTopLayer().addEntity(menuTotalCoinsText);
		
		menuScene.getTopLayer().addEntity(achievementAlertSprite);
		menuScene.getTopLayer().addEntity(achievementAlertText);
		
		menuScene.getTopLayer().addEntity(fbSprite);
		menuScene.getTopLayer().addEntity(rateSprite);
		menuScene.getTopLayer().addEntity(moreSprite);

		menuScene.registerTouchArea(continueSprite);
		menuScene.registerTouchArea(newgameSprite);
		menuScene.registerTouchArea(helpSprite);
		menuScene.registerTouchArea(aboutSprite);
		menuScene.registerTouchArea(fbSprite);
		menuScene.registerTouchArea(rateSprite);
		menuScene.registerTouchArea(moreSprite);
		
		// The leaderboard button is added and made touchable only when isIndia() is true.
		if (isIndia()) {
			menuScene.getTopLayer().addEntity(lbBtnSprite);
			menuScene.registerTouchArea(lbBtnSprite);
		}

		LBAlgorithm lbAlgorithm = new LBAlgorithm(getApplicationContext());
		lbAlgorithm.getYesterdayLeaderBoard();
		lbAlgorithm.getTodayLeaderBoard();
	}

	/**
	 * Shows the glowing achievements button if any slot equals 1, and the plain one otherwise.
	 * Both sit at the same position, and only the visible one is registered here.
	 */
	private void showAchievementAnimation() {
		int regValue = 0;
		for (int i = 0; i < unlockedAchievementValues.length; i++) {
			if (unlockedAchievementValues[i] == 1) {
				regValue = 1;
				break;
			}
		}
		if (regValue == 0) {
			achievementsSprite.setVisible(true);
			achievementsGlowSprite.setVisible(false);
			menuScene.registerTouchArea(achievementsSprite);

		} else if (regValue == 1) {
			achievementsSprite.setVisible(false);
			achievementsGlowSprite.setVisible(true);
			menuScene.registerTouchArea(achievementsGlowSprite);

		}

	}

	/**
	 * Creates every menu sprite and text. It must run before loadMenuScene adds them to the scene.
	 */
	private void initMenu() {

		
		TiledTextureRegion texRegContGame = listTR.get(53);
		continueSprite = new AnimatedSprite(26, 260, texRegContGame) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The handlers refer to sibling sprites created later in this method, so a touch
				// does nothing until all of them exist.
				if (newgameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {
					// This sprite shares its position with continueSprite1 and reacts only while
					// it is the visible one.
					if (continueSprite.isVisible()) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
							continueSprite.setCurrentTileIndex(0);
							// The timers are cancelled before timerStart below restarts them.
							timerCancels();
							timerCancel();							
							saveMeTimerCancel();
							lifeTimerCancel();	
							
							// Clearing both flags makes the next menu load show the placeholder
							// instead of Continue.
							bsuspend = false;
							tryAgainBool = false;		
							menuScene.setVisible(false);
							gameScene.setVisible(true);
							mEngine.setScene(gameScene);
							timerStart();
							shockTime = 0;
							changeBullet();	
							

						}
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							continueSprite.setCurrentTileIndex(1);
							clickSound();
						}

					}
				}
				return true;

			}

		};

		continueSprite1 = new AnimatedSprite(26, 260, listTR.get(41)) ;	
		TiledTextureRegion texRegNewGame = listTR.get(52);

		newgameSprite = new AnimatedSprite(610, 260, texRegNewGame) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (newgameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						newgameSprite.setCurrentTileIndex(0);
						menuScene.setVisible(false);
						levelScene.setVisible(true);
	
						// The coin label is refreshed before the level scene becomes current.
						totalCoinsText.setText(Integer.toString(coins));
	
						mEngine.setScene(levelScene);
	
						showHeroCharacter();
						
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						newgameSprite.setCurrentTileIndex(1);
						clickSound();

					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						if (this.isVisible()) {
							this.setCurrentTileIndex(0);
						}
					}
				}
				return true;
			}
		};

		// Help Sprite
		TiledTextureRegion texRegHelp = listTR.get(55);

		// The y position puts the bottom edge 10 px past the 480 line. For example, a height of
		// 100 gives y = 390.
		helpSprite = new AnimatedSprite(-5f, 480 - texRegHelp.getHeight() + 10,texRegHelp) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (newgameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						bgMusicStop();
						helpSprite.setCurrentTileIndex(0);
						helpScene.setVisible(true);
						mEngine.setScene(helpScene);
					}

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						helpSprite.setCurrentTileIndex(1);
						clickSound();
					}

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						if (this.isVisible()) {
							this.setCurrentTileIndex(0);
						}
					}

				}
				return true;

			}

		};

		// About Sprite
		TiledTextureRegion texRegAbout = listTR.get(54);

		// For example, a region width of 200 gives x = 720 - 100 - 5 = 615.
		aboutSprite = new AnimatedSprite(720 - texRegAbout.getWidth() / 2 - 5,
				480 - texRegAbout.getHeight() + 10, texRegAbout) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (newgameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						bgMusicStop();

						aboutSprite.setCurrentTileIndex(0);
						aboutScene.setVisible(true);
						mEngine.setScene(aboutScene);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						aboutSprite.setCurrentTileIndex(1);
						clickSound();

					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (this.isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}

		};
		// Achievement Sprite

		achievementsSprite = new AnimatedSprite(360 - (listTR.get(56).getWidth() / 4),
				480 - listTR.get(56).getHeight() + 10, listTR.get(56)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					achievementsSprite.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					achievementsSprite.setCurrentTileIndex(0);
					bgMusicStop();
					achievementsScene.setVisible(true);
					// The scroll rectangle and item positions are reset on every open, so the list
					// always starts at its top.
					achievementsScene.clearChildScene();
					achievementCoinText.setText(Integer.toString(coins));
					mEngine.setScene(achievementsScene);

					scrollRect.setPosition(0, -30f);
					resetAchievementPositions();
					showAchievementProgressBarStatus();

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (this.isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};

		// This sprite is placed exactly over achievementsSprite, and showAchievementAnimation
		// decides which of the two is visible.
		achievementsGlowSprite = new AnimatedSprite(achievementsSprite.getX(),
				achievementsSprite.getY(), listTR.get(66)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The glow button has no pressed frame on touch-down.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					bgMusicStop();
					achievementsScene.setVisible(true);
					achievementsScene.clearChildScene();
					achievementCoinText.setText(Integer.toString(coins));
					mEngine.setScene(achievementsScene);

					scrollRect.setPosition(0, -30f);
					resetAchievementPositions();
					showAchievementProgressBarStatus();
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (this.isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}

		};
		// Cycles the glow frames at 300 ms each.
		achievementsGlowSprite.animate(300);
		achievementsGlowSprite.setVisible(false);

		// The badge sits 55 px right of and 10 px above the achievements button, and its count
		// text sits 80 px right of and 11 px below it.
		achievementAlertSprite = new AnimatedSprite(achievementsSprite.getX()+55,
				(achievementsSprite.getY()-10), listTR.get(65));
		
		achievementAlertText = new ChangeableText(achievementsSprite.getX()+80, achievementsSprite.getY()+11,
				mFont5, "", HorizontalAlign.CENTER, textLength);
		
		achievementAlertSprite.setScale((float) 0.6);
		achievementAlertText.setText(Integer.toString(unlockedAchievements));
		
		// Recounted from scratch so that repeated menu loads do not add to the previous total.
		unlockedAchievements = 0;
		for (int i = 0; i < unlockedAchievementValues.length; i++) {
			if (unlockedAchievementValues[i] > 0) {
				unlockedAchievements += 1;
			}
		}
		achievementAlertText.setText(Integer.toString(unlockedAchievements));

		/* Best distance and coin*/
		menuBestDistanceText = new ChangeableText(115, 420, mFont5,
				"", HorizontalAlign.CENTER, textLength);
		
		menuTotalCoinsText=new ChangeableText(460, 420, mFont5,
				"", HorizontalAlign.CENTER, textLength);

		// Facebook like sprite in Menu Scene
		fbSprite = new AnimatedSprite(110, 334, listTR.get(72).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					this.setCurrentTileIndex(1);
					if (soundBool) {
						btnClick.play();
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The external page opens only when a connection is detected. Otherwise a
					// toast is shown.
					setCurrentTileIndex(0);
					ConnectionDetector cd = new ConnectionDetector(
							GameActivity.this);
					if (cd.isConnectingToInternet()) {

						// Starting new intent for facebook
						Intent i = new Intent(GameActivity.this,
								FacebookActivity.class);
						startActivity(i);

					} else {
						Toast.makeText(getBaseContext(),
								getResources().getString(R.string.toastText1),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};

		// Rate Now Sprite in Menu Scene
		rateSprite = new AnimatedSprite(523, 334, listTR.get(73).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					this.setCurrentTileIndex(1);
					if (soundBool) {
						btnClick.play();
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					backVal = 0;
					ConnectionDetector cd = new ConnectionDetector(
							GameActivity.this);
					if (cd.isConnectingToInternet()) {

						// Starting new intent for rate now
						Uri marketUri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.example.zombieshooter");
						Intent myIntent = new Intent(Intent.ACTION_VIEW,
								marketUri);
						startActivity(myIntent);

					} else {
						Toast.makeText(getBaseContext(),
								getResources().getString(R.string.toastText1),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};

		// More Games Sprite in Menu Scene
		moreSprite = new AnimatedSprite(0, 0, listTR.get(74).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					this.setCurrentTileIndex(1);
					if (soundBool) {
						btnClick.play();
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					backVal = 0;
					ConnectionDetector cd = new ConnectionDetector(
							GameActivity.this);
					if (cd.isConnectingToInternet()) {

						// Starting new intent for 'More games'
						Uri marketUri = Uri
								.parse("https://play.google.com/store/apps/developer?id=Example%20Games%20Studio&hl=en");
						Intent myIntent = new Intent(Intent.ACTION_VIEW,
								marketUri);
						startActivity(myIntent);

					} else {
						Toast.makeText(getBaseContext(),
								getResources().getString(R.string.toastText1),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};


		// LeaderBoard button sprite

		lbBtnSprite = new AnimatedSprite(0, (float) (listTR.get(76).getHeight()*1.5), listTR.get(76)
				.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Unlike the other buttons, this one uses tile 0 while pressed and tile 1 after
				// release.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(0);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(1);
					ConnectionDetector cd = new ConnectionDetector(
							GameActivity.this);

					if (cd.isConnectingToInternet()) {
						gameTime = 1;
						bgMusicStop();
						mEngine.setScene(leaderBoardScene);
						leaderBool = false;
						waitingText.setVisible(false);
						leaderBoardScene.setVisible(true);
						lbBackSprite.setVisible(true);
					} else {
						Toast.makeText(getBaseContext(),
								getResources().getString(R.string.toastText1),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};

		

	}

	/**
	 * Builds the help scene, with two stacked backgrounds, a title, a description and a back
	 * button.
	 */
	private void loadhelpScene() {

		helpScene = new Scene(1);

		AnimatedSprite helpbgSprite = new AnimatedSprite(0, 0,
				listTR.get(11).clone());

		AnimatedSprite helpbgSprite1 = new AnimatedSprite(0, 0,
				listTR.get(26).clone());

		helpText = new ChangeableText(0, 20, mStrokeFont5,
				getResources().getString(R.string.help_Text), textLength);
		// Positioned after construction because the width is known only once the text is laid out.
		// 360 is the centre of the 720 px width, and the title is shifted 20 px right of it.
		helpText.setPosition(360 - helpText.getWidth() / 2 + 20, 20);

		helpDescription = new ChangeableText(0, 130, mStrokeFont,
				getResources().getString(R.string.help_Desc),
				HorizontalAlign.CENTER, textLength * 8);
		// Drawn half transparent in white over the backgrounds.
		helpDescription.setAlpha(0.5f);
		helpDescription.setColor(1, 1, 1);

		helpDescription.setPosition(360 - helpDescription.getWidth() / 2, 130);

		TiledTextureRegion menureg = listTR.get(6).clone();

		// Sits flush with the bottom edge. For example, a region of width 200 and height 80 gives
		// (620, 400).
		AnimatedSprite menuKey = new AnimatedSprite(720 - (menureg.getWidth() / 2), (480 - menureg.getHeight()),
				menureg.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// Reuses the back-key handling with a null KeyEvent, so onKeyDown must not
					// rely on the event for this key.
					GameActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					clickSound();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (this.isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		if (helpbgSprite != null) {
			helpScene.getTopLayer().addEntity(helpbgSprite);
		}
		if (helpbgSprite1 != null) {
			helpScene.getTopLayer().addEntity(helpbgSprite1);
		}
		if (helpText != null) {
			helpScene.getTopLayer().addEntity(helpText);
		}
		if (helpDescription != null) {
			helpScene.getTopLayer().addEntity(helpDescription);
		}

		if (menuKey != null) {
			helpScene.getTopLayer().addEntity(menuKey);
		}
		helpScene.registerTouchArea(menuKey);

	}

	

}
