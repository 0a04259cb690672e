package com.weltanor.zombieshooter;
import android.widget.Toast;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.weltanor.zombieshooter.util.IabHelper;
import com.weltanor.zombieshooter.util.Purchase;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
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

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener,
		AdColonyV4VCListener, InterstitialAdListener {

	// variable declaration
	private Scene gameScene;
	public List<TiledTextureRegion> listTR;

	private boolean changeTheme = false;
	private int textLength = 100;

	private int ladyUnlocked, ramboUnlocked, subMachineUnlocked,
			grenadeUnlocked;

	private int rewardedCoins;
	private static int rewardedCoinsLimit = 1000;
	private Font mFont6;
	StrokeFont mStrokeFont4;
	public static boolean targetBool = false;
	private static int playedGames = 0;
	private static int distanceTravelled = 0;

	AnimatedSprite SoundButton;
	PixelPerfectAnimatedSprite bubbleSprite;
	ChangeableText commonDescText;
	ChangeableText dayTargetTitleText;
	ChangeableText gunCoinText;
	AnimatedSprite gunSprite;
	IUpdateHandler handler;
	ChangeableText ladyCoinsText;
	AnimatedSprite ladyLock;
	IabHelper mHelper;
	AnimatedSprite manDeathSprite;
	PixelPerfectAnimatedSprite manSprite;
	AnimatedSprite progressStarSprite;
	ChangeableText ramboCoinsText;
	AnimatedSprite ramboLock;
	Rectangle targetBg;
	AnimatedSprite targetBgSprite;
	AnimatedSprite taskMenuKey;
	AnimatedSprite taskOkButton;
	TimerAlgorithm timerAlgorithm;

	int[] weaponUnlockCoins;

	static final String[] productIds = { "coins_5000", "coins_12500",
			"coins_25000", "" };

	int bestDistance;

	boolean bsuspend, tryAgainBool, gapFallBool = false;
	boolean soundBool;
	boolean upBool, downBool;
	int color1, color2, color3;
	int speedUpdatedTime;

	private int bubbleLifeTime = 0;

	private int fallTimer = 0;

	// build the day target dialog: dimmed background, texts, menu and ok buttons
	private void loadDayTargetImages() {
		targetBg = new Rectangle(0, 0, 720, 480);
		targetBg.setColor(0, 0, 0);
		targetBg.setAlpha(0.8f);
		targetBgSprite = new AnimatedSprite(360 - listTR.get(46).getWidth() / 2,
				240 - listTR.get(46).getHeight() / 2, listTR.get(46).clone());
		dayTargetTitleText = new ChangeableText(240, 70, mStrokeFont4,
				getResources().getString(R.string.dayTargetTitle),
				HorizontalAlign.CENTER, textLength);
		commonDescText = new ChangeableText(100, 150, mFont6,
				getResources().getString(R.string.dayTargetDesc1),
				HorizontalAlign.CENTER, textLength * 5);
		commonDescText.setAlpha(0.5f);
		commonDescText.setColor(1, 1, 1);

		TiledTextureRegion menureg = listTR.get(30).clone();
		taskMenuKey = new AnimatedSprite(90, 340, menureg.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						&& taskMenuKey.isVisible()) {
					onKeyDown(4, null);
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
						&& taskMenuKey.isVisible()) {
					setCurrentTileIndex(0);
					clickSound();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE
						&& taskMenuKey.isVisible()) {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};

		taskOkButton = new AnimatedSprite(720 - listTR.get(40).getWidth() / 2 - 90,
				340, listTR.get(40).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
						&& taskOkButton.isVisible()) {
					setCurrentTileIndex(1);
					clickSound();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						&& taskOkButton.isVisible()) {
					setCurrentTileIndex(0);
					bsuspend = false;
					if (!timerAlgorithm.isTargetReached() && distanceTravelled == 0) {
						// target accepted before the run starts
						playedGames++;
						SaveAchievementsGame();
						targetBool = true;
						hideTaskImages();
					} else {
						// restart the run
						targetBool = false;
						hideCongratsImages();
						manSprite.setVisible(true);
						manDeathSprite.setVisible(false);
						bsuspend = false;
						tryAgainBool = false;
						gapFallBool = false;
						fallTimer = 0;
						timerCancels();
						timerStart();
						bubbleSprite.setPosition(manSprite.getX()
								- bubbleSprite.getWidth() / 2 - 30,
								manSprite.getY() - 27);
						bubbleLifeTime = 400;
						bubbleSprite.setVisible(true);
						bgMusicPlay();
						progressStarSprite.setVisible(true);
						progressStarSprite.animate(new long[] { 250, 250, 250, 250 },
								0, 3, 1, new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
										pAnimatedSprite.setVisible(false);
										if (!pAnimatedSprite.isVisible())
											pAnimatedSprite.stopAnimation();
									}
								});
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE
						&& isVisible()) {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
	}

	// show the day target dialog with a random title and the reward
	private void showTaskImages() {
		targetBg.setVisible(true);
		targetBgSprite.setVisible(true);
		dayTargetTitleText.setVisible(true);
		commonDescText.setVisible(true);
		taskMenuKey.setVisible(true);
		taskOkButton.setVisible(true);
		gameScene.registerTouchArea(taskMenuKey);
		gameScene.registerTouchArea(taskOkButton);

		int numb = new Random().nextInt(3);
		if (numb == 0)
			dayTargetTitleText.setText(getResources().getString(R.string.dayTargetTitle));
		else if (numb == 1)
			dayTargetTitleText.setText(getResources().getString(R.string.dayTargetTitle1));
		else
			dayTargetTitleText.setText(getResources().getString(R.string.dayTargetTitle2));
		dayTargetTitleText.setPosition(360 - dayTargetTitleText.getWidth() / 2, 60);

		rewardedCoins = (bestDistance / 1000 + 1) * 100;
		if (rewardedCoins > rewardedCoinsLimit)
			rewardedCoins = rewardedCoinsLimit;

		commonDescText.setText(getResources().getString(R.string.dayTargetDesc3)
				+ " " + Integer.toString(Utilities.targetDistance) + " "
				+ getResources().getString(R.string.dayTargetDesc1) + "\n"
				+ getResources().getString(R.string.dayTargetDesc4) + "\n"
				+ Integer.toString(rewardedCoins) + " "
				+ getResources().getString(R.string.dayTargetDesc5));
		commonDescText.setPosition(360 - commonDescText.getWidth() / 2, 170);
	}

	// hide the day target dialog
	private void hideTaskImages() {
		targetBg.setVisible(false);
		targetBgSprite.setVisible(false);
		dayTargetTitleText.setVisible(false);
		commonDescText.setVisible(false);
		taskMenuKey.setVisible(false);
		taskOkButton.setVisible(false);
		gameScene.unregisterTouchArea(taskMenuKey);
		gameScene.unregisterTouchArea(taskOkButton);
	}

	// create scene and load a new game scene
	private void loadGameScene() {
		gameScene = new Scene(1);
		init();
		loadImages();
		loadScene();

		if (soundBool)
			SoundButton.setCurrentTileIndex(0);
		else
			SoundButton.setCurrentTileIndex(1);

		handler = new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!bsuspend && !tryAgainBool && manSprite != null) {
					speedUpdatedTime++;
					if (distanceTravelled > 0 && distanceTravelled % 500 == 0)
						changeTheme = true;
					if (changeTheme && manSprite.isAnimationRunning()
							&& !upBool && !downBool) {
						changeTheme = false;
						distanceTravelled++;
						changeBg();
					} else {
						if (fallTimer == 0) {

							bgMusicPlay();

							drawRect1(color1, color2, color3);
							drawRect2(color1, color2, color3);
							drawRect3(color1, color2, color3);
							checkDistance();
							checkBgBounds();
							checkBounds();
							checkNavigation();
							checkCollision();
							checkObsMoves();
							changeZombieImage(1);
							batNavigation();
							checkObsCollision();
							checkObsNavigation();
							bulletMoves();
							showTargetCompletion();
							updateProgressBar();
							checkAchievements();
						}
					}
				}
			}
		};
		gameScene.registerUpdateHandler(handler);
	}

	// change the gun type
	private void changeTheWeapon(int num) {
		if (num == 1) {
			gunSprite.setCurrentTileIndex(0);
			gunCoinText.setText(Integer.toString(weaponUnlockCoins[0]));
		} else if (num == 2 && subMachineUnlocked == 0) {
			gunSprite.setCurrentTileIndex(4);
			gunCoinText.setText(Integer.toString(weaponUnlockCoins[1]));
		} else if (num == 2 && subMachineUnlocked == 1) {
			gunSprite.setCurrentTileIndex(3);
			gunCoinText.setText(Integer.toString(weaponUnlockCoins[0]));
		} else if (num == 3 && grenadeUnlocked == 0) {
			gunSprite.setCurrentTileIndex(2);
			gunCoinText.setText(Integer.toString(weaponUnlockCoins[2]));
		} else if (num == 3 && grenadeUnlocked == 1) {
			gunSprite.setCurrentTileIndex(1);
			gunCoinText.setText(Integer.toString(weaponUnlockCoins[0]));
		}

	}

	// set the character tiles according to the unlocked heroes and their positions
	AnimatedSprite[] lockedCharacters;

	private void showHeroCharacter() {
		if (ladyUnlocked == 1) {
			lockedCharacters[1].setCurrentTileIndex(1);
			ladyLock.setVisible(false);
			ladyCoinsText.setVisible(false);
		}
		if (ramboUnlocked == 1) {
			lockedCharacters[2].setCurrentTileIndex(2);
			ramboLock.setVisible(false);
			ramboCoinsText.setVisible(false);
		}
		for (int i = 0; i < lockedCharacters.length; i++) {
			if (lockedCharacters[i].getX() == ((2 * listTR.get(32).getWidth()) / 3) + 60
					&& !ramboLock.isVisible())
				lockedCharacters[i].setCurrentTileIndex(2);
			else if (lockedCharacters[i].getX() == (listTR.get(32).getWidth() / 3) + 80
					&& !ladyLock.isVisible())
				lockedCharacters[i].setCurrentTileIndex(1);
			else if (lockedCharacters[i].getX() == 80)
				lockedCharacters[i].setCurrentTileIndex(0);
		}
	}

	// swapping the character and replace the texture
	private void replaceCharacterPositions(int num) {
		float x = lockedCharacters[num].getX();
		int replaceNum = 0;
		for (int i = 0; i < lockedCharacters.length; i++) {
			if (lockedCharacters[i].getX() == 80)
				replaceNum = i;
		}
		lockedCharacters[replaceNum].setPosition(x, 70);
		lockedCharacters[num].setPosition(80, 70);
		lockedCharacters[num].setCurrentTileIndex(0);
		for (int i = 0; i < lockedCharacters.length; i++) {
			if (lockedCharacters[i].getX() == ((2 * listTR.get(32).getWidth()) / 3) + 60
					&& !ramboLock.isVisible())
				lockedCharacters[i].setCurrentTileIndex(2);
			else if (lockedCharacters[i].getX() == (listTR.get(32).getWidth() / 3) + 80
					&& !ladyLock.isVisible())
				lockedCharacters[i].setCurrentTileIndex(1);
		}
	}

	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		return true;
	}

	// Listener that's called when a purchase flow finishes
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	private void purchaseItems(final int no) {
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			String payload = "";

			try {
				mHelper.launchPurchaseFlow(this, productIds[no], 10001,
						mPurchaseFinishedListener, payload);
			} catch (final Exception e) {
			}
		} else
			Toast.makeText(getBaseContext(),
					getResources().getString(R.string.toastText1),
					Toast.LENGTH_SHORT).show();

	}

}
