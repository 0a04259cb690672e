package com.weltanor.zombieshooter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.weltanor.zombieshooter.util.IabHelper;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener {

	private int checkInternet = 0;
	boolean dialgVis = false;

	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	static final String TAG = "ZombieShooter";
	static final int RC_REQUEST = 10001;
	AdColonyV4VCAd v4vc_ad;
	private boolean adBool;

	/**
	 * The camera is 720 by 480, a 3:2 view.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;
	
	private com.google.android.gms.ads.InterstitialAd adMobAd;
	
	private InterstitialAd FbAd;
	
	private int adCount = 0;

	private Scene splashScene;
	private Scene loadBgScene;
	private Scene menuScene;
	private Scene gameScene;
	private Scene aboutScene;
	private Scene helpScene;
	private Scene leaderBoardScene;
	private Scene achievementsScene;
	private Scene levelScene;
	private Scene moreCoinsScene;
	private Scene logoScene;

	private boolean changeTheme = false;
	private int textLength = 100;
	/**
	 * Entry n holds 6 - n zeros for n from 1 to 6, and entry 0 is empty. A number with n digits
	 * plus entry n is therefore six characters long: 42 has two digits, takes entry 2 "0000" and
	 * gives 000042.
	 */
	String[] appendZeros = { "", "00000", "0000", "000", "00", "0", "" };
	private Font mFont;
	private Font mFont1;
	private Font mFont2;
	private Font mFont3;
	private Font mFont4;
	private Font mFont5;
	private Font mFont6;
	private Font mFont7;
	private Font lbFont;

	StrokeFont mStrokeFont;
	StrokeFont mStrokeFont1;
	StrokeFont mStrokeFont2;
	StrokeFont mStrokeFont3;
	StrokeFont mStrokeFont4;
	StrokeFont mStrokeFont5;
	StrokeFont mStrokeFont6;

	private ZoomCamera mCamera;

	private TextureRegion logoTextureRegion;

	// Menu Stuff

	AnimatedSprite menuButton, aboutSprite, helpSprite, submitScoreBtn,
			moreCoinsSprite, achievementsSprite, submitBackBtn,
			characterSelBackBtn, weaponBkwdBtn, weaponFrwdBtn, popUpBg,
			popUpOk, playButton, SoundButton, musicButtonMenu, menuSoundButton,
			selectedImg1, popUpclose;

	AnimatedSprite lbYestSprite, continueSprite, continueSprite1,
			newgameSprite, fbSprite, moreSprite, rateSprite;

	Rectangle hudRect, hudRect1;

	ChangeableText menuTotalCoinsText, menuBestDistanceText,
			zombiesKilledText, bestDistanceText, popUpText;

	ChangeableText aboutTitleText, aboutDescription, helpTitleText,
			helpDescription, commonDescText;

	AnimatedSprite gunSprite, restartButton, pauseButton,
			pauseBg, pauseBg1, musicButton;

	// Bullet Creation
	AnimatedSprite bulletBgSprite;
	private Texture texBubble;
	PixelPerfectTiledTextureRegion bubbleReg;
	PixelPerfectAnimatedSprite bubbleSprite;

	// Life Creation
	AnimatedSprite lifeBgSprite;
	private Texture texLife;
	PixelPerfectTiledTextureRegion lifeReg;
	PixelPerfectAnimatedSprite extraLifeSprite;

	// Spike Creation
	PixelPerfectTiledTextureRegion spikeReg, spikeReg1;
	private static final int spikeLimit = 250;
	PixelPerfectAnimatedSprite[] spikeArray;
	AnimatedSprite blockSprite, blockSprite1, blockSprite2;
	Rectangle targetBg;
	AnimatedSprite targetBgSprite, jumpSprite, taskMenuKey, taskOkButton,
			bulletCounterSprite;

	// powerup
	PixelPerfectTiledTextureRegion powerReg, powerReg1, powerReg2;
	PixelPerfectAnimatedSprite powerSprite;
	AnimatedSprite scoreSprite, shootButton;
	private Texture texPower;
	private Texture texBubblePower;

	private static final int zombieSpeed = 150;
	private static final int zombieSpeed1 = 100;
	private static final int zombieSpeed2 = 80;
	private static final int manSpeed = 80;
	private static final int dogSpeed = 85;
	private static final int batSpeed = 80;
	private static final int fireBallSpeed = 100;
	private static final int coinSpeed = 100;
	private static final int fireSpeed = 30;
	private static final int killFireSpeed = 60;
	private static final int fireBallLimit = 2000;
	private static final int spiderLimit = 1000;
	private int spiderHits;
	public int startVal;
	private static final int straightBulletsLimit = 10;
	private static final int angleBulletsLimit = 10;
	private static final int dogLimit = 3000;
	private static final int crowLimit = 500;
	private static final int laserSpeed = 60;
	public List<TiledTextureRegion> listtextTR;
	public List<TiledTextureRegion> listTR;
	Context context;

	private Texture texFireBall;
	PixelPerfectTiledTextureRegion fireBallReg;

	/**
	 * These are static, so every instance shares them and they outlive a recreated activity for as
	 * long as the process lives.
	 */
	private static int distanceIncrement = 0;
	private static int distanceTravelled = 0;
	private static int achievementY = 110;
	private static int bgTheme = 0;

	private static final int bgChangeDistance = 500;

	private static int selectedGun = 1;
	private static int totalGuns = 3;

	private static int earnedCoins = 0;
	private static int shockTime = 0;
	private static int lifeAnimatedTime = 0;
	private static int unlockTime = 0;

	Rectangle myRectangle;
	int backVal;

	// Countries Stuff
	private static int[] scoreValues = { 300, 350, 400, 450, 500, 550, 600,
			650, 700, 750, 800 };
	/**
	 * Two-letter language codes in alphabetical order.
	 */
	private static String[] countryNames = { "ar", "de", "en", "es", "fr",
			"it", "pt", "ru", "zh" };
	String country;
	AnimatedSprite flagSprite;
	float gameTime;

	private boolean leaderBool;

	// Character Selection Stuff

	ChangeableText weaponsText, coinsText, charactersText;
	static final String[] productIds = { "coins_5000", "coins_12500",
			"coins_25000", "" };
	private static final int videoCoins = 50;
	int total_amount;

	AnimatedSprite selectedImg;
	private static int minZombies = 4;
	private static int maxZombies = 6;

	/**
	 * Public and static, so any class can read or change these flags, and they persist across
	 * activity instances.
	 */
	public static boolean isStart = true;
	public static boolean targetBool = false;

	private int totalZombies;

	private int totalCoins;
	private int coins;

	private int lifes;
	private int bubbleLifeTime;
	private int collisionBlock;
	private static int laserBulletsTime = 0;

	private static int maxLifes = 3;
	private static int saveMeCoins = 100;
	private static int saveMeCoinsLimit = 2000;
	private int rewardedCoins;
	private static int rewardedCoinsLimit = 1000;

	static int purchasedCoins = 0;

	AnimatedSprite youWonSprite;

	AnimatedSprite gameOverBg;
	ChangeableText gameOverDistanceText, gameOverBestDistanceText,
			gameOverCoinText, getMoreCoinsText, getMoreTotalCoinsText,
			getMoreInfoText;

	AnimatedSprite birdCoinSprite, spiderCoinSprite, dogCoinSprite;

	private static int angleBullets = 0;
	private static int straightBullets = 0;

	private static int ladyUnlockCoins = 5000;
	private static int ramboUnlockCoins = 10000;
	private static int equippedGunNumber = 1;
	private static int equippedCharacterNumber = 0;
	private static int unlockedGuns = 0;
	private static int unlockedAchievements = 0;
	private static int playedGames = 0;
	private static int totalKilledZombies = 0;
	private static int totalSaveMeOptions = 0;
	private static int saveMeUses = 0;
	private static int totalDistance = 0;

	private static int inGamePurchaseIndex = 0;
	private static int inAppPurchaseIndex = 0;

	ChangeableText distanceText;
	int xStart, yStart, xEnd;

	private static final int laserTimeLimit = 11;

	ChangeableText gunCoinText, ladyCoinsText, ramboCoinsText,
			freeCoinsText;
	AnimatedSprite getMoreCoinsBg, freeCoinsSprite;

	ChangeableText achievementCoinText;

	IUpdateHandler handler;
	IUpdateHandler lbHandler;

	ChangeableText distanceTravelledText;
	AnimatedSprite runManSprite;

	Random selRdmn;

	public AnimatedSprite congrtsbg;
	public AnimatedSprite levelCom;
	ChangeableText congratsName;

	// Achievement Info

	AnimatedSprite[] achProgressBarBgs, achProgressBars, achCoinButtons,
			achLockButtons, achCollectButtons;

	ChangeableText yestWnrRank, yestWnrName, yestWnrPhoneNum, yestWnrHighScore,
			tryAgainText, saveMeText, unlockedAlertText, unlockedAlertText1;

	ChangeableText[] achCoinText;

	AnimatedSprite progressStarSprite;

	AnimatedSprite achievementAlertSprite, achievementStarSprite,
			achievementsGlowSprite;
	ChangeableText achievementAlertText, achievementTitleText;

	ChangeableText dayTargetTitleText, dayTargetCompletionTitleText,
			dayTargetCompletionDescText;

	private int birdCoins = 3;
	private int spiderCoins = 5;
	private int dogCoins = 10;

	private int fatZombieCoins = 1;
	private int doctorZombieCoins = 1;
	private int ladyZombieCoins = 1;
	private int normalZombieCoins = 1;
	private int spiderValue;

	// Vibrator

	Vibrator mVibrator = null;
	long[] pattern;

	SharedPreferences myPrefs;

	// Timer Algorithm
	TimerAlgorithm timerAlgorithm;
	Timer timer;
	Timer timer1;
	Timer timer2;
	private int fallTimer;
	Timer saveTimer;
	private int saveMeTime;
	Timer laserTimer;
	Timer unlockTimer;

	TestTimerTask task;
	TestTimerTask1 task1;
	TestTimerTask2 task2;
	TestTimerTask3 task3;
	TestTimerTask4 task4;
	TestTimerTask5 task5;

	LBAlgorithm lbAlgorithm;

	private Sound coinSound;
	private Sound hitSound;
	private Sound playSound;
	private Sound btnClick;
	private Sound gameOverSound;
	private Sound shootSound;
	private Sound enemyDeathSound;

	private Sound heroJumpStart;
	private Sound heroJumpFinish;

	private Sound crowDeathSound;

	private Sound shootSound1;
	private Sound shootSound2;
	private Sound bonusLifeSound;
	private Sound bonusGunSound;
	private Sound shootSound3;
	AnimatedSprite[] levelMap;
	private Music bgMusic;
	private Music crowMusic;

	int[] weaponUnlockCoins;

	private boolean fireUpBool;
	boolean upPressed, downPressed;

	PixelPerfectTiledTextureRegion coinReg;

	AnimatedSprite hillGameBg1, hillGameBg2, gameBg1, gameBg2,
			scrollGameBg1, scrollGameBg2;

	AnimatedSprite[] getMoreBgPatches, getMoreBGBuyBtns, getMoreCoinImgs;

	ChangeableText[] buyText, coinsNumberText, coinsCostText;

	TiledTextureRegion texRegBlock, texRegBlock1, texRegBlock2,
			demoTextureRegion;
	private TiledTextureRegion loadTextureRegion;

	private int spiderBulletId;
	PixelPerfectTiledTextureRegion dogReg1;
	PixelPerfectTiledTextureRegion dogDeathReg;
	PixelPerfectTiledTextureRegion batReg, batReg1;

	AnimatedSprite[] lockedCharacters;

	private int ladyUnlocked = 0;
	private int ramboUnlocked;
	private int subMachineUnlocked = 0;
	private int grenadeUnlocked = 0;

	PixelPerfectTiledTextureRegion spiderReg;
	PixelPerfectTiledTextureRegion zombieReg, dogReg,
			zombieReg01, zombieReg02, zombieReg03,
			zombieReg1, zombieReg11, zombieReg12, zombieReg13,
			zombieReg2, zombieReg21, zombieReg22, zombieReg23,
			zombieReg3, zombieReg31, zombieReg32, zombieReg33,
			zombieReg4, zombieReg41, zombieReg42, zombieReg43,
			zombieReg5, zombieReg51, zombieReg52, zombieReg53;

	PixelPerfectTiledTextureRegion cowBoyReg, hitCowboyReg, cowBoyReg1,
			cowBoyReg2, cowBoyReg3;
	PixelPerfectTiledTextureRegion ladyReg, hitLadyReg, ladyReg1, ladyReg2,
			ladyReg3;
	PixelPerfectTiledTextureRegion ramboReg, hitRamboReg, ramboReg1,
			ramboReg2, ramboReg3;

	AnimatedSprite lbSprite, lbBackSprite, lbBtnSprite, manDeathSprite,
			spiderDeathSprite, crowBloodSprite, ladyLock, ramboLock;
	AnimatedSprite loadAnimatedSprite;
	ChangeableText levelText;
	String[] numberOfCoins, costOfCoins;
	Rectangle myRectangle1, myRectangle2, scrollRect;

	PixelPerfectAnimatedSprite manSprite, manHitSprite;

	Rectangle innerRect1, innerRect2, innerRect3;

	Rectangle saveMeBg;

	AnimatedSprite saveMeBGSprite, saveMeCancel;
	ChangeableText saveMeCoinsText, saveMeCountText;
	AnimatedSprite saveMeCoinSprite;

	Rectangle popUpRectangle;
	AnimatedSprite topCoinImage;
	AnimatedSprite[] pauseSpiderSprites;
	AnimatedSprite menuKeyGame, gamePauseButton;
	ChangeableText pauseText, totalCoinsText, moreCoinsText, bulletsText,
			zombiesText;

	boolean soundBool;

	AnimatedSprite progressBarSprite;

	AnimatedSprite progressBarBg;

	private String[] achievementsList = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U" };
	/**
	 * Sized from achievementsList, which must therefore be declared first. There is one string per
	 * achievement.
	 */
	String[] achievementStrings = new String[achievementsList.length];
	ChangeableText[] achievementNumberText;
	ChangeableText[] achievementDescText;
	ChangeableText aboutText, helpText;

	AnimatedSprite[] achievementPatches;

	/**
	 * Fixed at 21 to match achievementsList and achCoins, so all three must change together.
	 */
	int[] unlockedAchievementValues = new int[21];

	/**
	 * Every value is below 21, the achievement count. One progress bar background and one bar are
	 * made per entry.
	 */
	int[] achProgressNumbers = { 3, 4, 9, 10, 11, 14, 16, 17, 19, 20 };

	/**
	 * One coin reward per achievement, in the same order as achievementsList, for 21 entries in
	 * all.
	 */
	int[] achCoins = { 50, 100, 100, 50, 100, 100, 150, 300, 100, 200, 300,
			250, 250, 200, 400, 500, 200, 500, 500, 600, 1000 };

	{
		// Field initializers and this block run in source order, so achievementsList and
		// achProgressNumbers must stay declared above it. These arrays get 10 progress slots and
		// 21 per-achievement slots.
		achProgressBarBgs = new AnimatedSprite[achProgressNumbers.length];
		achProgressBars = new AnimatedSprite[achProgressNumbers.length];
		achCoinButtons = new AnimatedSprite[achievementsList.length];
		achLockButtons = new AnimatedSprite[achievementsList.length];
		achCollectButtons = new AnimatedSprite[achievementsList.length];
		achCoinText = new ChangeableText[achievementsList.length];
	}

	AnimatedSprite getMoreBack;

	int bestDistance;

	ChangeableText waitingText;

	int yStartL, xStartL;

	IabHelper mHelper;
	AnimatedSprite lifePowerSprite;

	boolean bsuspend;

	// Counts play time while the game scene runs unpaused
	class TestTimerTask extends TimerTask {
		@Override
		public final void run() {
			// This runs on the Timer thread, not the engine update thread. The counters only
			// advance while the game scene is showing, not suspended and not in the try-again
			// state, so paused time is never counted.
			if (mEngine.getScene() == gameScene && !bsuspend && !tryAgainBool) {
				timetaken++;
				speedTime++;
			}
		}
	}

	// Save-me countdown; ends the game when it runs out
	class TestTimerTask3 extends TimerTask {
		@Override
		public final void run() {
			// Unlike the play-time task, this does not check bsuspend or tryAgainBool.
			if (mEngine.getScene() == gameScene) {
				// The count only drops while the save-me panel is visible. If it already reads
				// zero, the next tick ends the game even with the panel hidden.
				if (saveMeBg.isVisible() && saveMeTime > 0) {
					saveMeTime--;
					saveMeCountText.setText(Integer.toString(saveMeTime));
				} else if (saveMeTime == 0) {
					// saveMeTime stays at zero after this, so without stopping the timer every
					// later tick would repeat the game-over.
					saveMeTimerCancel();
					saveMe(false);
					gameOver();
				}
			}
		}
	}

	// Laser bullet countdown; switches the bullet back when it runs out
	class TestTimerTask4 extends TimerTask {
		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene && !bsuspend && !tryAgainBool) {
				// The count is decremented and then tested, so the tick that reaches zero switches
				// the bullet at once. A count that is already zero switches on the next tick.
				if (GameActivity.laserBulletsTime > 0) {
					--GameActivity.laserBulletsTime;
				}
				if (GameActivity.laserBulletsTime == 0) {
					// Every bullet sprite is hidden before changeBullet() so none of the old
					// bullets stays on screen.
					laserBulletTimerCancel();
					for (int i = 0; i < bulletSprite.length; i++) {
						bulletSprite[i].setVisible(false);
					}
					changeBullet();
				}
			}
		}
	}

	// Hides the unlock alert once its countdown runs out
	class TestTimerTask5 extends TimerTask {
		@Override
		public final void run() {
			// This also runs on the level scene and ignores bsuspend, so the alert can time out
			// there as well as during a paused game.
			if (mEngine.getScene() == gameScene || mEngine.getScene() == levelScene) {
				if (GameActivity.unlockTime > 0) {
					--GameActivity.unlockTime;
				}
				// This uses the same decrement-then-test order as the laser countdown. A count
				// that is already zero hides both alert texts on the next tick.
				if(GameActivity.unlockTime == 0){
					unlockTimerCancel();
					unlockedAlertText.setVisible(false);
					unlockedAlertText1.setVisible(false);
				}
			}
		}
    }

}
