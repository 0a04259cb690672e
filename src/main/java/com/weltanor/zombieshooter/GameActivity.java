package com.weltanor.zombieshooter;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Toast;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.weltanor.zombieshooter.util.IabHelper;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import com.weltanor.zombieshooter.util.IabResult;
import com.weltanor.zombieshooter.util.Inventory;
import com.weltanor.zombieshooter.util.Purchase;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

/**
 * Main game activity. It loads its own graphics and audio, takes scene touches, and receives ad
 * callbacks.
 *
 * Main game activity. It builds the menu, help, leaderboard and achievement scenes on one engine,
 * and it is also the listener for AdColony and Facebook interstitial ad callbacks.
 *
 * Main game activity. It handles scene touches and acts as the listener for AdColony ads, AdColony
 * rewarded-video results and Facebook interstitial ads. The per-frame helpers below all return
 * early while tryAgainBool or bsuspend is set.
 *
 * Activity for the running game; it also listens for scene touches, AdColony ad events,
 * availability and rewards, and Facebook interstitial events.
 *
 * The game screen. It builds the scene's entities, runs pause and game over, and receives the
 * AdColony and Facebook interstitial ad callbacks.
 *
 * This activity routes the back key between the menu, game and side scenes. It also pauses and
 * resumes the game and the ad SDKs with the activity lifecycle.
 *
 * Game screen activity. Each countdown owns its own java.util.Timer. A cancelled Timer cannot be
 * scheduled again, so every start method creates a new one.
 */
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
	// variable declaration
	private Scene gameScene;
	private Scene aboutScene;
	private Scene helpScene;
	private Scene leaderBoardScene;
	// =================================================================
	// ACHIEVEMENTS
	// ==================================================================
	private Scene achievementsScene;
	private Scene levelScene;
	private Scene moreCoinsScene;
	private Scene logoScene;

	private boolean changeTheme = false;
	/**
	 * Maximum character count given to ChangeableText labels. The help description uses eight
	 * times this, 800 characters.
	 */
	/**
	 * The character capacity given to each ChangeableText.
	 */
	/**
	 * Maximum character count for every ChangeableText built here; a longer string will not fit
	 * the text's buffer.
	 */
	/**
	 * Maximum character count given to every ChangeableText here; longer text set later will not
	 * fit.
	 */
	// ===========================================================
	// Variables
	// ===========================================================
	private int textLength = 100;
	/**
	 * Indexed by the digit count of distanceTravelled, so a count of one to six digits always pads
	 * to six characters. Entry 0 is never used because a count has at least one digit.
	 */
	/**
	 * Indexed by digit count to left-pad numbers to six characters: 1 digit takes "00000", so 7
	 * shows as "000007", and 3 digits take "000", so 123 shows as "000123".
	 */
	/**
	 * appendZeros[1] adds five zeros in front, so a distance of 7 shows as "000007".
	 */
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
			popUpOk, playButton, SoundButton, musicButtonMenu, menuSoundButton;

	AnimatedSprite lbYestSprite, continueSprite, continueSprite1,
			newgameSprite, fbSprite, moreSprite, rateSprite;

	Rectangle hudRect, hudRect1;

	ChangeableText menuTotalCoinsText, menuBestDistanceText,
			zombiesKilledText, bestDistanceText;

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
	// ================================Images=======================================
	AnimatedSprite blockSprite, blockSprite1, blockSprite2;
	Rectangle targetBg;
	/**
	 * Target task menu key and OK button.
	 */
	AnimatedSprite targetBgSprite, jumpSprite, taskMenuKey;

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
	private static final int straightBulletsLimit = 10;
	private static final int angleBulletsLimit = 10;
	private static final int dogLimit = 3000;
	private static final int crowLimit = 500;
	private static final int laserSpeed = 60;

	private Texture texFireBall;
	PixelPerfectTiledTextureRegion fireBallReg;

	/**
	 * These are static, so every instance shares them and they outlive a recreated activity for as
	 * long as the process lives.
	 */
	private static int distanceIncrement = 0;
	/**
	 * This is static, so together with the other static counters it is shared by every instance of
	 * this activity in the process.
	 */
	/**
	 * Static, so the value outlives this activity instance for as long as the process lives.
	 */
	// Main km distance travelled
	/**
	 * These static fields outlive any one activity instance, so ammo, distance and the equipped
	 * gun carry over while the process lives; gun 1 is the default.
	 */
	/**
	 * distanceTravelled, bgTheme and equippedCharacterNumber are static, so they are shared by
	 * every instance of this activity in the process.
	 */
	/**
	 * Static, so the value outlives this activity instance and is shared by every instance in the
	 * same process.
	 */
	private static int distanceTravelled = 0;
	private static int achievementY = 110;
	private static int bgTheme = 0;

	private static final int bgChangeDistance = 500;

	private static int selectedGun = 1;
	/**
	 * The upper bound for selectedGun when stepping forward.
	 */
	private static int totalGuns = 3;

	// Coins earned
	/**
	 * These static fields outlive any single GameActivity instance.
	 */
	/**
	 * Static, so these values outlive a single GameActivity instance. saveMeCoins doubles after
	 * each save-me and is capped at saveMeCoinsLimit: 100, 200, 400, 800, 1600, then 2000 from
	 * then on.
	 */
	/**
	 * These static fields are shared by every instance of this activity.
	 */
	/**
	 * These are static, so they are shared by every instance of this activity and outlive a
	 * recreated activity.
	 */
	private static int earnedCoins = 0;
	/**
	 * Static, so these values outlive one activity instance.
	 */
	private static int shockTime = 0;
	private static int lifeAnimatedTime = 0;
	private static int unlockTime = 0;

	//==================================Rectangles==================================
	/**
	 * Rectangles are used to fill the color block.
	 */
	Rectangle myRectangle;
	int backVal;

	/**
	 * These are offsets added to the rounded best distance to set a new daily target. There are 11
	 * values, from 300 to 800 in steps of 50.
	 */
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

	/**
	 * Shows the coin count
	 */
	// Character Selection Stuff

	ChangeableText weaponsText, coinsText, charactersText;
	static final String[] productIds = { "coins_5000", "coins_12500",
			"coins_25000", "" };
	private static final int videoCoins = 50;
	int total_amount;

	AnimatedSprite selectedImg;
	/**
	 * These are static, so their values outlive one activity instance. The totals keep adding up
	 * across restarts.
	 */
	private static int minZombies = 4;
	private static int maxZombies = 6;

	/**
	 * Public and static, so any class can read or change these flags, and they persist across
	 * activity instances.
	 */
	public static boolean isStart = true;
	//--------------------
	// Achievements codes
	//--------------------
	public static boolean targetBool = false;
	private static int laserBulletsTime = 0;

	private static int maxLifes = 3;
	private static int saveMeCoins = 100;
	private static int saveMeCoinsLimit = 2000;
	private static int rewardedCoinsLimit = 1000;

	// ****************** InApp Purchase & billing ****************** //
	static int purchasedCoins = 0;

	AnimatedSprite youWonSprite;

	AnimatedSprite gameOverBg;
	ChangeableText gameOverDistanceText, gameOverBestDistanceText,
			gameOverCoinText, getMoreCoinsText, getMoreTotalCoinsText,
			getMoreInfoText;

	AnimatedSprite birdCoinSprite, spiderCoinSprite, dogCoinSprite;

	private static int angleBullets = 0;
	/**
	 * These are static, so they outlive one activity instance and carry over into the next game in
	 * the same process.
	 */
	//----------------
	// Bullet Code
	//---------------
	private static int straightBullets = 0;

	// LOCKING THE RESOURCES FOR CHARACTER
	private static int ladyUnlockCoins = 5000;
	private static int ramboUnlockCoins = 10000;
	private static int equippedGunNumber = 1;
	private static int equippedCharacterNumber = 0;
	private static int unlockedGuns = 0;
	/**
	 * Static, so the count is shared by every instance of the activity. initMenu resets it and
	 * recounts it on each call.
	 */
	private static int unlockedAchievements = 0;
	private static int playedGames = 0;
	private static int totalKilledZombies = 0;
	private static int totalSaveMeOptions = 0;
	private static int saveMeUses = 0;
	private static int totalDistance = 0;

	//Mainly used for purchases within the game
	//Default
	private static int inGamePurchaseIndex = 0;
	//Mainly used for iap and purchases
	private static int inAppPurchaseIndex = 0;

	ChangeableText distanceText;
	int xStart, yStart, xEnd;

	private static final int laserTimeLimit = 11;

	ChangeableText gunCoinText, ladyCoinsText, ramboCoinsText;
	AnimatedSprite getMoreCoinsBg, freeCoinsSprite;

	IUpdateHandler handler;
	IUpdateHandler lbHandler;

	ChangeableText distanceTravelledText;
	AnimatedSprite runManSprite;

	Random selRdmn;

	public AnimatedSprite congrtsbg;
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

	//Target reaching variables
	ChangeableText dayTargetTitleText, dayTargetCompletionTitleText,
			dayTargetCompletionDescText;

	private int birdCoins = 3;
	private int spiderCoins = 5;
	private int dogCoins = 10;

	private int fatZombieCoins = 1;
	private int doctorZombieCoins = 1;
	private int ladyZombieCoins = 1;
	private int normalZombieCoins = 1;

	// Vibrator

	Vibrator mVibrator = null;

	// ===========================================================
	// Fields
	// ===========================================================
	SharedPreferences myPrefs;

	// Timer Algorithm
	TimerAlgorithm timerAlgorithm;
	Timer timer;
	Timer timer1;
	Timer timer2;
	Timer saveTimer;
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
	/**
	 * Sound effects
	 */
	private Sound heroJumpFinish;

	private Sound crowDeathSound;

	private Sound shootSound1;
	private Sound shootSound2;
	private Sound bonusLifeSound;
	private Sound bonusGunSound;
	private Sound shootSound3;
	private Music bgMusic;
	private Music crowMusic;

	private boolean fireUpBool;
	boolean upPressed, downPressed;

	PixelPerfectTiledTextureRegion coinReg;

	AnimatedSprite hillGameBg1, gameBg1, gameBg2,
			scrollGameBg1, scrollGameBg2;

	TiledTextureRegion texRegBlock, texRegBlock1, texRegBlock2,
			demoTextureRegion;
	private TiledTextureRegion loadTextureRegion;
	PixelPerfectTiledTextureRegion dogReg1;
	PixelPerfectTiledTextureRegion dogDeathReg;
	PixelPerfectTiledTextureRegion batReg, batReg1;

	private int ladyUnlocked = 0;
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
	/////////TextureRegions/////////////////
	PixelPerfectTiledTextureRegion ladyReg, hitLadyReg, ladyReg1, ladyReg2,
			ladyReg3;
	PixelPerfectTiledTextureRegion ramboReg, hitRamboReg, ramboReg1,
			ramboReg2, ramboReg3;

	AnimatedSprite lbSprite, lbBackSprite, lbBtnSprite, manDeathSprite,
			spiderDeathSprite, crowBloodSprite, ladyLock, ramboLock;
	AnimatedSprite loadAnimatedSprite;
	ChangeableText levelText;
	Rectangle myRectangle1, myRectangle2, scrollRect;

	//============================Sprites===========================================
	/**
	 * Houses man sprite
	 */
	/**
	 * Hit sprite that follows the man's position.
	 */
	PixelPerfectAnimatedSprite manSprite, manHitSprite;

	Rectangle innerRect1, innerRect2, innerRect3;

	Rectangle saveMeBg;

	AnimatedSprite saveMeBGSprite, saveMeCancel;
	ChangeableText saveMeCoinsText, saveMeCountText;
	AnimatedSprite saveMeCoinSprite;
	AnimatedSprite gamePauseButton;
	// Shows the remaining bullets next to the man
	// Shows the killed zombie count
	ChangeableText pauseText, totalCoinsText, moreCoinsText, bulletsText,
			zombiesText;

	// progress Bar depending on distance travelled and total Distance.
	AnimatedSprite progressBarSprite;

	AnimatedSprite progressBarBg;

	// ++++++++++++++++++++++ Achievements ++++++++++++++++++++
	/**
	 * These letters are the SharedPreferences keys for each achievement's state. Their count (21)
	 * sizes every per-row array, and it must match unlockedAchievementValues, achCoins and the
	 * achivement_0 to achivement_20 strings.
	 */
	private String[] achievementsList = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U" };
	/**
	 * Sized from achievementsList, which must therefore be declared first. There is one string per
	 * achievement.
	 */
	String[] achievementStrings = new String[achievementsList.length];
	ChangeableText aboutText, helpText;

	/**
	 * Entry i holds the state of achievementsList[i] (0 means locked, 1 or 2 means unlocked). It
	 * must keep the same length and order as that list.
	 */
	/**
	 * One slot per achievement, 21 in all. Any value above 0 counts as unlocked for the badge
	 * count. Only a value of exactly 1 switches the menu to the glowing achievements button.
	 */
	/**
	 * The state per row decides the UI. 0 keeps the lock and hides the collect button. 1 shows the
	 * collect button as collectable (tile 0). Above 1 shows it as already collected (tile 1).
	 */
	/**
	 * One slot per achievement, 21 in total. A value above zero means unlocked.
	 */
	/**
	 * Sized for at most 21 achievements; the menu badge counts every slot holding a value above
	 * zero.
	 */
	//Max number of achievements here
	/**
	 * There are 21 achievement slots, and a slot with a positive value counts as unlocked.
	 */
	/**
	 * Fixed at 21 to match achievementsList and achCoins, so all three must change together.
	 */
	int[] unlockedAchievementValues = new int[21];

	/**
	 * These are the row indices that get a progress bar. There are ten entries, matching
	 * achcurrentProgress[0..9] and Utilities.ach_Num1 to ach_Num10.
	 */
	/**
	 * Every value is below 21, the achievement count. One progress bar background and one bar are
	 * made per entry.
	 */
	int[] achProgressNumbers = { 3, 4, 9, 10, 11, 14, 16, 17, 19, 20 };

	/**
	 * The coin reward per row, parallel to achievementsList, and also shown as each row's coin
	 * label.
	 */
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

	ChangeableText waitingText;

	int yStartL, xStartL;

	IabHelper mHelper;
	//Animated GameObjects/////////////////////////
	AnimatedSprite lifePowerSprite;

	long[] pattern = {0L, 100L, 0L};
	// Spike sprite
	PixelPerfectAnimatedSprite[] spikeArray = new PixelPerfectAnimatedSprite[2];
	public AnimatedSprite[] levelMap = new AnimatedSprite[20];
	ChangeableText freeCoinsText = null;
	AnimatedSprite[] getMoreBgPatches = new AnimatedSprite[3];
	AnimatedSprite[] getMoreBGBuyBtns = new AnimatedSprite[3];
	AnimatedSprite[] getMoreCoinImgs = new AnimatedSprite[3];
	ChangeableText achievementCoinText = null;
	ChangeableText[] buyText = new ChangeableText[3];
	ChangeableText[] coinsNumberText = new ChangeableText[3];
	ChangeableText[] coinsCostText = new ChangeableText[3];
	ChangeableText[] achievementNumberText = new ChangeableText[achievementsList.length];
	ChangeableText[] achievementDescText = new ChangeableText[achievementsList.length];
	AnimatedSprite[] achievementPatches = new AnimatedSprite[achievementsList.length];
	/*
	 * Different No of Coins for coins UI popUp
	 */
	String[] numberOfCoins = {"5000", "12500", "25000", ""};
	/*
	 * Different Dollar values for coins UI popUp
	 */
	String[] costOfCoins = {"$ 0.99", "$ 1.99", "$ 2.99", ""};
	// set the character tiles according to the unlocked heroes and their positions
	AnimatedSprite[] lockedCharacters = new AnimatedSprite[3];
	private int ramboUnlocked = 0;
	AnimatedSprite selectedImg1 = null;
	Rectangle popUpRectangle = null;
	AnimatedSprite popUpclose = null;
	ChangeableText popUpText = null;
	AnimatedSprite topCoinImage = null;
	int[] weaponUnlockCoins = {0, 1000, 3000, 0, 0};
	AnimatedSprite hillGameBg2 = null;
	AnimatedSprite[] pauseSpiderSprites = new AnimatedSprite[3];
	AnimatedSprite menuKeyGame = null;
	AnimatedSprite taskOkButton = null;
	AnimatedSprite bulletCounterSprite = null;
	public AnimatedSprite levelCom = null;
	//To check if user clicked back button
	private boolean leaderBool = false;
	private int fallTimer = 0;
	private int saveMeTime = 10;

	public  List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();
	//Local Fields
	public  List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();

	Context context = null;

	public  int startVal=0;

	private int totalZombies = 0;
	private int totalCoins = 0;
	// Properties
	private int coins = 0;
	private int lifes = 3;
	private int bubbleLifeTime = 0;
	private int collisionBlock = 0;
	private int spiderHits = 0;
	private int spiderBulletId = -1;
	private int spiderValue = 0;
	private int rewardedCoins = 0;

	float gameTime = 0.0F;
	int bestDistance = 0;

	boolean bsuspend = false;
	boolean soundBool = true;
	boolean musicBool = true;
	boolean heroJumpFinishBool = false;
	/**
	 * try again boolean keeps tracking the game end
	 * to pop-up the main screen with score card and ask
	 * them to play again or drop the game.
	 */
	boolean tryAgainBool = false;
	boolean startBool = false;

	Random random = new Random();
	AnimatedSprite pauseButtonSprite = null;

	AnimatedSprite thunderSprite = null;
	AnimatedSprite demoSprite1 = null;

	AnimatedSprite[] lifeSprites = new AnimatedSprite[3];
	AnimatedSprite[] zombieDeathSprite = new AnimatedSprite[minZombies + maxZombies];
	AnimatedSprite saveMeTimerSprite = null;

	/**
	 * Must hold at least two entries: the index below is taken modulo gap.length - 1, so the last
	 * entry is never picked.
	 */
	int gap[] = {150, 115, 130, 130, 170,140,80,120,150,130,180,140};

	/**
	 * These arrays are filled by index up to bulletSprite.length, so they need to be allocated
	 * before loadPixelImages runs.
	 */
	PixelPerfectTiledTextureRegion[] fireReg = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg1 = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg2 = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg3 = new PixelPerfectTiledTextureRegion[10];

	PixelPerfectAnimatedSprite spiderSprite = null;
	PixelPerfectAnimatedSprite[] zombieSprite = new PixelPerfectAnimatedSprite[minZombies + maxZombies];
	/**
	 * Its length sets how many bullet regions of each kind are created.
	 */
	PixelPerfectAnimatedSprite[] bulletSprite = new PixelPerfectAnimatedSprite[10];
	PixelPerfectAnimatedSprite[] bulletSpriteUp = new PixelPerfectAnimatedSprite[10];
	PixelPerfectAnimatedSprite[] bulletSpriteDown = new PixelPerfectAnimatedSprite[10];
	PixelPerfectAnimatedSprite[] dogSprite = new PixelPerfectAnimatedSprite[1];
	AnimatedSprite[] dogDeathSprite = new AnimatedSprite[dogSprite.length];
	PixelPerfectAnimatedSprite[] fireBallSprite = new PixelPerfectAnimatedSprite[2];
	PixelPerfectAnimatedSprite[] coinSprite = new PixelPerfectAnimatedSprite[30];
	PixelPerfectAnimatedSprite[] crowSprite = new PixelPerfectAnimatedSprite[2];
	AnimatedSprite[] coinMoveSprite = new AnimatedSprite[coinSprite.length];
	private int[] fireBallValues = new int[fireBallSprite.length];
	// per obstacle hit state (1 = can still hit the man)
	private int[] zombieValues = new int[zombieSprite.length];
	private int[] batValues = new int[crowSprite.length];
	private int[] dogValues = new int[dogSprite.length];
	private int[] spikeValues = new int[spikeArray.length];
	int[][] coinPos = new int[11][2];
	private boolean fireDownBool = true;
	PixelPerfectTiledTextureRegion[] heroRegions = new PixelPerfectTiledTextureRegion[3];

	String vc_name = "coins";
	int totalUsers = 10;
	ChangeableText[] ranks = new ChangeableText[totalUsers];
	ChangeableText[] highScorers = new ChangeableText[totalUsers];
	ChangeableText[] phoneNumbers = new ChangeableText[totalUsers];
	ChangeableText[] topScoreValues = new ChangeableText[totalUsers];

	// Listener that's called when we finish querying the items we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("ZombieShooter", "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			Log.d("ZombieShooter", "Query inventory was successful.");

			// Consume any coin packs that are still owned
			Purchase gasPurchase = inventory.getPurchase(productIds[0]);
			Purchase gasPurchase1 = inventory.getPurchase(productIds[1]);
			Purchase gasPurchase2 = inventory.getPurchase(productIds[2]);
			
			if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {

				mHelper.consumeAsync(inventory.getPurchase(productIds[0]), mConsumeFinishedListener);
			}                               
			if (gasPurchase1 != null && verifyDeveloperPayload(gasPurchase1)) {

				mHelper.consumeAsync(inventory.getPurchase(productIds[1]), mConsumeFinishedListener);
			}                               
			if (gasPurchase2 != null && verifyDeveloperPayload(gasPurchase2)) {

				mHelper.consumeAsync(inventory.getPurchase(productIds[2]), mConsumeFinishedListener);
			}                               

			Log.d("ZombieShooter", "Initial inventory query finished; enabling main UI.");
		}
	};

	// Listener that's called when a purchase flow finishes
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper == null) return;

			if (result.isFailure()) {       	
				Toast.makeText(getBaseContext(), getResources().getString(R.string.complainMsg1), Toast.LENGTH_SHORT).show();
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				Toast.makeText(getBaseContext(), getResources().getString(R.string.complainMsg2), Toast.LENGTH_SHORT).show();
				return;
			}

			if (purchase.getSku().equals(productIds[0])) {

				purchasedCoins = 5000;
				coins += purchasedCoins;
				earnedCoins += purchasedCoins;
				SaveGame();
				SaveAchievementsGame();
				ReadGamedata();
				ReadAchievementsData();
				
				getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"  "+Integer.toString(coins));
				totalCoinsText.setText(Integer.toString(coins));

				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			}

			else if (purchase.getSku().equals(productIds[1])) {

				purchasedCoins = 12500;
				coins += purchasedCoins;
				earnedCoins += purchasedCoins;
				SaveGame();
				SaveAchievementsGame();
				ReadGamedata();
				ReadAchievementsData();
				
				getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"  "+Integer.toString(coins));
				totalCoinsText.setText(Integer.toString(coins));

				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			}

			else if (purchase.getSku().equals(productIds[2])) {

				purchasedCoins = 25000;
				coins += purchasedCoins;
				earnedCoins += purchasedCoins;
				SaveGame();
				SaveAchievementsGame();
				ReadGamedata();
				ReadAchievementsData();

				getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"  "+Integer.toString(coins));
				totalCoinsText.setText(Integer.toString(coins));
				
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			}

		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null) return;

			result.isSuccess();
		}
	};

	int color1 = 78;
	int color2 = 2;
	int color3 = 9;
	// block constants
	// Block Rect Data
	int rectBX = 240;
	int rectBY = 380;
	int rectBW = 600;
	int rectBH = 480 - rectBY;
	/**
	 * Inset applied to both coordinates when placing each inner rectangle inside its outer one.
	 */
	int rectO = 2;
	int fireWorkInt = 0;
	int rectWX = 670;
	int rectWY = 310;
	int rectWW = 650;
	int rectWH = 480 - rectWY;
	int rectWX1 = 670;
	int rectWY1 = 330;
	int rectWW1 = 500;
	int rectWH1 = 480 - rectWY1;
	int yEnd = 0;

	//*******************collision physics ********************//
	int timetaken = 0;
	int rocTime = 30;
	int speedTime = 0;
	int speedUpdatedTime = 0;
	int time1 = 0;
	int time2 = 0;
	int time3 = 0;
	int moveInt = 7;
	int moveBgInt = 5;
	int[] wWd = {800, 600, 700, 650, 540, 750, 800, 600, 700, 650, 540, 750};
	int[] bWd = {830, 740, 670, 580, 770, 660, 830, 740, 670, 580, 770, 660};
	int[] ht = {95, 115, 105, 140, 135, 110, 125, 120, 100, 150, 80, 140};
	boolean upBool = false;
	boolean downBool = false;
	boolean downBBool = false;
	boolean bSuspend = false;
	boolean powerBool = false;
	boolean gapFallBool = false;
	boolean gapRocBool = false;
	boolean collisionBool = false;
	boolean manFallBool = false;
	/**
	 * Whether each zombie / dog is falling (not standing on a block)
	 */
	boolean[] zombieCollisionBools = new boolean[10];
	boolean[] dogCollisionBools = new boolean[2];
	boolean showCoinBool = false;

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

	// Picks the hero regions that match the equipped gun
	private void checkHeroRegion(){
		PixelPerfectTiledTextureRegion[][] allRegions = {{cowBoyReg, ladyReg, ramboReg},
				{cowBoyReg1, ladyReg1, ramboReg1}, {cowBoyReg2, ladyReg2, ramboReg2}, {cowBoyReg3, ladyReg3, ramboReg3}};
		for (int i = 0; i < 3; i++) {
			heroRegions[i] = allRegions[equippedGunNumber - 1][i];
		}
	}

	// Shows or hides the save-me dialog and its touch areas
	private void saveMe(boolean saveMeBool){
		if (saveMeBg != null) {
			saveMeBg.setVisible(saveMeBool);
		}
		if (saveMeBGSprite != null) {
			saveMeBGSprite.setVisible(saveMeBool);
		}
		if (saveMeCoinSprite != null) {
			saveMeCoinSprite.setVisible(saveMeBool);
		}
		if (saveMeTimerSprite != null) {
			saveMeTimerSprite.setVisible(saveMeBool);
		}
		if (saveMeCancel != null) {
			saveMeCancel.setVisible(saveMeBool);
		}
		if (saveMeCoinsText != null) {
			saveMeCoinsText.setVisible(saveMeBool);
			saveMeCoinsText.setText(Integer.toString(saveMeCoins));
		}
		if (saveMeCountText != null) {
			saveMeCountText.setVisible(saveMeBool);
		}
		if (saveMeText != null) {
			saveMeText.setVisible(saveMeBool);
		}
		if (saveMeBool) {
			gameScene.registerTouchArea(saveMeBGSprite);
			gameScene.registerTouchArea(saveMeCancel);
			saveMeTimerStart();
		} else {
			gameScene.unregisterTouchArea(saveMeBGSprite);
			gameScene.unregisterTouchArea(saveMeCancel);
		}
	}

	////////Button click sound
	private  void clickSound(){
		if(soundBool){
			btnClick.play();
		}
	}

	private void checkAchievements()
	{
		if( totalZombies >= 25 && unlockedAchievementValues[0] == 0)
		{
			saveAchievementsData("A");
		}

		if( distanceTravelled >= 1000 && unlockedAchievementValues[1] == 0)
		{
			saveAchievementsData("B");
		}

		if( totalKilledZombies >= 100 && unlockedAchievementValues[2] == 0)
		{
			saveAchievementsData("C");
		}

		if( playedGames >= 10 && unlockedAchievementValues[3] == 0)
		{
			saveAchievementsData("D");
		}

		if( totalZombies >= 50 && unlockedAchievementValues[4] == 0)
		{
			saveAchievementsData("E");
		}

		if( subMachineUnlocked == 1 && unlockedAchievementValues[5] == 0)
		{
			saveAchievementsData("F");
		}

		if( distanceTravelled >= 2000 && unlockedAchievementValues[6] == 0)
		{
			saveAchievementsData("G");
		}

		if( grenadeUnlocked == 1 && unlockedAchievementValues[7] == 0)
		{
			saveAchievementsData("H");
		}

		if( totalKilledZombies >= 250 && unlockedAchievementValues[8] == 0)
		{
			saveAchievementsData("I");
		}

		if( playedGames >= 50 && unlockedAchievementValues[9] == 0)
		{
			saveAchievementsData("J");
		}

		if( totalDistance >= 10000 && unlockedAchievementValues[10] == 0)
		{
			saveAchievementsData("K");
		}

		if( distanceTravelled >= 5000 && unlockedAchievementValues[11] == 0)
		{
			saveAchievementsData("L");
		}	

		if( ladyUnlocked == 1 && unlockedAchievementValues[12] == 0)
		{
			saveAchievementsData("M");
		}
		
		if( totalKilledZombies >= 500 && unlockedAchievementValues[13] == 0)
		{
			saveAchievementsData("N");
		}
		
		if(  distanceTravelled >= 8000 && unlockedAchievementValues[14] == 0)
		{
			saveAchievementsData("O");
		}
		if( totalDistance >= 25000 && unlockedAchievementValues[15] == 0)
		{
			saveAchievementsData("P");
		}

		if( totalSaveMeOptions >= 25 && unlockedAchievementValues[16] == 0)
		{
			saveAchievementsData("Q");
		}

		if( ramboUnlocked == 1 && unlockedAchievementValues[17] == 0)
		{
			saveAchievementsData("R");
		}

		if( playedGames >= 100 && unlockedAchievementValues[18] == 0)
		{
			saveAchievementsData("S");
		}
		if( totalDistance >= 50000 && unlockedAchievementValues[19] == 0)
		{
			saveAchievementsData("T");
		}

		// 'ALL' achievement 'U': unlocked once every other achievement is unlocked
		for( int i = 0; i < unlockedAchievementValues.length-1; i++)
		{
			if( unlockedAchievementValues[i] != 0 )
			{
				// Index length-2 (19) is the last one the loop checks, so "U" is saved only when
				// entries 0 to 19 are all nonzero and "U" itself is still locked. The first zero
				// entry stops the loop.
				if( i == unlockedAchievementValues.length - 2 && unlockedAchievementValues[i + 1] == 0 )
				{
					saveAchievementsData("U");
				}
			}
			else
			{
				break;
			}
		}
	}

	private void saveAchievementsData(String name)
	{

		// The alert is shown on whichever of the two scenes is active. The timer is cancelled
		// before it is restarted, so only one hide timer runs.
		if ( mEngine.getScene() == levelScene)
		{
			if( unlockedAlertText != null)
			{
				unlockTimerCancel();			
				unlockedAlertText.setVisible(true);

				unlockTimerStart();
			}				
		}
		
		if ( mEngine.getScene() == gameScene)
		{
			if( unlockedAlertText1 != null)
			{
				unlockTimerCancel();			
				unlockedAlertText1.setVisible(true);

				unlockTimerStart();
			}				
		}

		// Achievements are kept as numeric strings. A stored value that is not numeric makes
		// Integer.parseInt throw.
		myPrefs = getSharedPreferences("zombiedash", MODE_PRIVATE);

		// A name that is not in achievementsList saves nothing, although the alert has already
		// been shown.
		for (int i = 0; i < achievementsList.length; i++)
		{

			if( name.equals(achievementsList[i]))
			{

				achievementStrings[i] = myPrefs.getString(achievementsList[i], null);


				if (achievementStrings[i] == null)
				{
					achievementStrings[i] = "0";
				}

				unlockedAchievementValues[i] = Integer.parseInt(achievementStrings[i]);

				// Stored values step 0 to 1 to 2 and stay at 2. A repeated unlock therefore never
				// pushes the count past 2. The on-screen alert above is shown either way.
				if( unlockedAchievementValues[i] <= 1)
				{
					unlockedAchievementValues[i]++;
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.remove(achievementsList[i]);
					prefsEditor.putString(achievementsList[i], Integer.toString(unlockedAchievementValues[i]));
					prefsEditor.commit();
				}
				break;
			}
		}		
	}

	private void ReadAchievementsData()
	{
		myPrefs = getSharedPreferences("zombiedash", MODE_PRIVATE);


		if (myPrefs != null)
		{
			for (int i = 0; i < achievementsList.length; i++)
			{
				achievementStrings[i] = myPrefs.getString(achievementsList[i], null);
				if (achievementStrings[i] != null )
				{
					unlockedAchievementValues[i] = Integer.parseInt(achievementStrings[i]);
				}
				else
				{
					unlockedAchievementValues[i] = 0;
				}
			}

			String saveStr = myPrefs.getString("playedGames", null);
			if (saveStr != null )
			{
				playedGames = Integer.parseInt(saveStr);
			}
			else
			{
				playedGames = 0;
			}

			saveStr = myPrefs.getString("killedZombies", null);
			if (saveStr != null )
			{
				totalKilledZombies = Integer.parseInt(saveStr);
			}
			else
			{
				totalKilledZombies = 0;
			}

			saveStr = myPrefs.getString("saveMeUses", null);
			if (saveStr != null )
			{
				totalSaveMeOptions= Integer.parseInt(saveStr);
			}
			else
			{
				totalSaveMeOptions = 0;
			}


			saveStr = myPrefs.getString("totalDistance", null);
			if (saveStr != null )
			{
				totalDistance= Integer.parseInt(saveStr);
			}
			else
			{
				totalDistance = 0;
			}
		}

	}
	public void SaveAchievementsGame()
	{

		myPrefs = getSharedPreferences("zombiedash",  MODE_PRIVATE);
		// Only the played-games and save-me counts are written here. Other totals are persisted by
		// SaveGame.
		if (myPrefs != null)
		{
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.remove("playedGames");
			prefsEditor.putString("playedGames", Integer.toString(playedGames));

			prefsEditor.remove("saveMeUses");
			prefsEditor.putString("saveMeUses", Integer.toString(totalSaveMeOptions));

			prefsEditor.commit();
		}


		checkAchievements();
	}

	public void SaveGame()
	{
		// The in-memory best distance and coins only grow here. A lower value from the current run
		// is ignored.
		if( bestDistance < distanceTravelled)
		{
			bestDistance = distanceTravelled;
		}

		if( earnedCoins < coins)
		{
			earnedCoins = coins;	
		}

		int distance = 0;
		int guns = 0;

		myPrefs = getSharedPreferences("zombiedash",  MODE_PRIVATE);
		if (myPrefs != null)
		{
			String saveStr = myPrefs.getString("bestDistance", null);

			if (saveStr != null)
			{
				distance = Integer.parseInt(saveStr);
			}


			// From here on, coins holds the stored total, not the run's value.
			saveStr = myPrefs.getString("totalCoins", null);
			if (saveStr != null)
			{
				coins = Integer.parseInt(saveStr);
			}


			saveStr = myPrefs.getString("unlockedGuns", null);
			if (saveStr != null)
			{
				guns = Integer.parseInt(saveStr);
			}
		}


		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		if ( distance < bestDistance)
		{
			prefsEditor.remove("bestDistance");
			prefsEditor.putString("bestDistance", Integer.toString(bestDistance));
		}
		
		
		// Stored coins are always overwritten with earnedCoins. Best distance and unlocked guns
		// are written only when they exceed the stored value, so those two never go down.
		prefsEditor.remove("totalCoins");
		prefsEditor.putString("totalCoins", Integer.toString(earnedCoins));
		
		if (guns < unlockedGuns)
		{
			prefsEditor.remove("unlockedGuns");
			prefsEditor.putString("unlockedGuns", Integer.toString(unlockedGuns));
		}

		prefsEditor.remove("killedZombies");
		prefsEditor.putString("killedZombies", Integer.toString(totalKilledZombies));
		
		prefsEditor.remove("totalDistance");
		prefsEditor.putString("totalDistance", Integer.toString(totalDistance));
		

		prefsEditor.remove("ladyUnlocked");
		prefsEditor.remove("ramboUnlocked");
		prefsEditor.remove("subMachineGun");
		prefsEditor.remove("grenade");
		prefsEditor.remove("targetDistance");
		prefsEditor.putString("ladyUnlocked", Integer.toString(ladyUnlocked));
		prefsEditor.putString("ramboUnlocked", Integer.toString(ramboUnlocked));
		prefsEditor.putString("subMachineGun", Integer.toString(subMachineUnlocked));
		prefsEditor.putString("grenade", Integer.toString(grenadeUnlocked));
		prefsEditor.putString("targetDistance", Integer.toString(Utilities.targetDistance));

		prefsEditor.commit();


		checkAchievements();
	}

	public void ReadGamedata()
	{
		String saveStr;
		myPrefs = getSharedPreferences("zombiedash", MODE_PRIVATE);
		// These fields are cleared first so that a missing key reads as 0 rather than a leftover
		// value.
		Utilities.regTime = 0;
		Utilities.challenge = false;
		Utilities.targetDistance = 0;
		if (myPrefs != null)
		{
			saveStr = myPrefs.getString("bestDistance", null);
			String saveStr1 = myPrefs.getString("totalCoins", null);
			String saveStr2 = myPrefs.getString("unlockedGuns", null);

			String saveStr3 = myPrefs.getString("ladyUnlocked", null);
			String saveStr4 = myPrefs.getString("ramboUnlocked", null);
			String saveStr5 = myPrefs.getString("subMachineGun", null);
			String saveStr6 = myPrefs.getString("grenade", null);
			String saveStr7 = myPrefs.getString("regTime", null);
			String saveStr8 = myPrefs.getString("targetDistance", null);


			if (saveStr != null)
				bestDistance = Integer.parseInt(saveStr);

			if (saveStr1 != null )
				earnedCoins = Integer.parseInt(saveStr1);


			if (saveStr2 != null )
				unlockedGuns = Integer.parseInt(saveStr2);

			if (saveStr3 != null )
				ladyUnlocked = Integer.parseInt(saveStr3);

			if (saveStr4 != null )
				ramboUnlocked = Integer.parseInt(saveStr4);

			if (saveStr5 != null )
				subMachineUnlocked = Integer.parseInt(saveStr5);

			if (saveStr6 != null )
				grenadeUnlocked = Integer.parseInt(saveStr6);

			if (saveStr7 != null )
				Utilities.regTime = Long.parseLong(saveStr7);

			if (saveStr8 != null )
				Utilities.targetDistance = Integer.parseInt(saveStr8);
		}


		coins = earnedCoins;
		Utilities.bestDistance = bestDistance;
		Utilities.currentTime = System.currentTimeMillis();

		// A zero target, whether the key is absent or zero was stored, falls back to the default
		// target.
		if( Utilities.targetDistance == 0)
		{
			Utilities.targetDistance = Utilities.defaultTargetDistance;
		}

		// An expired timer clears regTime so that checkDayChallenge starts a new challenge period.
		if( timerAlgorithm.isTimerExpired())
		{
			Utilities.regTime  = 0;
		}

		checkDayChallenge();

		makeNotify();
	}

	public void checkDayChallenge()
	{
		// A zero regTime means no challenge is stored or the timer has expired. Only then is the
		// challenge start time reset to now and persisted.
		if( Utilities.regTime == 0)
		{
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.remove("regTime");
			prefsEditor.putString("regTime", Long.toString(Utilities.currentTime));
			prefsEditor.commit();


			// The target is raised only once the player has reached it. Otherwise the old target
			// carries into the new period.
			if( Utilities.bestDistance>= Utilities.targetDistance)
			{
				Random rnmn = new Random();
				int num = rnmn.nextInt(scoreValues.length);

				// The best distance is rounded to the nearest hundred before the offset is added.
				// For example, 1249 becomes 1200 and 1250 becomes 1300, and with an offset of 450
				// the new target is 1750.
				Utilities.bestDistance = (Utilities.bestDistance+50)/100*100;

				Utilities.targetDistance = Utilities.bestDistance + scoreValues[num];
			}

			SaveGame();
			SaveAchievementsGame();
		}
	}

	private void loadFbAd()
	{
		FbAd  = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
		FbAd.setAdListener(this);
		FbAd.loadAd();
	}

	public void loadInterstitial()
	{
		ConnectionDetector cd = new ConnectionDetector(this);
		if ( cd.isConnectingToInternet() )
		{
			// An ad is requested only while connected and when none is already loaded, so repeated
			// calls do not stack requests.
			if(adMobAd != null)
			{
				if( !adMobAd.isLoaded())
				{
					adMobAd.loadAd(new AdRequest.Builder().build());
				}
			}
		}
	}

	public void showInterstitial() {
		// Show the ad if it's ready

		if(adMobAd != null)
		{
			// If no ad has loaded yet, nothing is shown.
			if( adMobAd.isLoaded())
			{
				adMobAd.show();
			}
		}
	}
	
	public void makeNotify()
	{

		GregorianCalendar gCalender = new GregorianCalendar();
		// Only the hour and minute are set. Seconds and milliseconds keep their current values.
		gCalender.set(Calendar.HOUR_OF_DAY, Utilities.hours);
		gCalender.set(Calendar.MINUTE, Utilities.minutes);

		if (gCalender.before(new GregorianCalendar())) {
			// it will call onReceive immediately unless we move it to tomorrow
			gCalender.add(Calendar.DATE, 1);
		}

		Intent myIntent = new Intent(this, MyReceiver.class);

		// Request code 0 with the same intent yields an equal PendingIntent each time.
		// AlarmManager.set then replaces the earlier alarm instead of adding another, so calling
		// this from onCreate and from ReadGamedata leaves one alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC does not wake the device. The broadcast is delivered at the next wake after the set
		// time.
		alarmManager.set(AlarmManager.RTC,  gCalender.getTimeInMillis(), pendingIntent);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this; 

		makeNotify();
		ConnectionDetector cd = new ConnectionDetector(this);

		lbAlgorithm = new LBAlgorithm(context);

		myPrefs = getSharedPreferences("zombiedash",  MODE_PRIVATE);
		String countIn = null;
		if (myPrefs != null)
		{
			// The "INTERNET" count is stored as a numeric string. A missing key leaves
			// checkInternet at 0.
			countIn = myPrefs.getString("INTERNET", null);	
		}

		if ( countIn != null)
		{
			checkInternet = Integer.parseInt(countIn);
		}

		cd.isConnectingToInternet();
		if (!cd.isConnectingToInternet())
		{
		
		}
		// AdColony is configured only while a connection is available. Any exception from setup is
		// swallowed, so the game starts without it.
		if (cd.isConnectingToInternet())
		{
			try
			{
				AdColony.configure( this, "version:1.0.3,store:google", APP_ID, ZONE_ID);
				// Phones are forced to landscape; tablets keep their orientation.
				if ( !AdColony.isTablet() )
					setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );

				AdColony.addV4VCListener( this );
				AdColony.addAdAvailabilityListener( this );
			}

			catch(Exception e)
			{
				;
			}
		}
		
		// timerAlgorithm must exist before ReadGamedata, which calls isTimerExpired on it. The
		// counters and achievements are read first, as a new day's save writes and checks them.
		timerAlgorithm = new TimerAlgorithm(this);
		
		ReadAchievementsData();
		ReadGamedata();

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// compute your public key and store it in base64EncodedPublicKey
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		
		mHelper.enableDebugLogging(false);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d("ZombieShooter", "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				mHelper.queryInventoryAsync(true, mGotInventoryListener);
			}
		});

		adMobAd = new com.google.android.gms.ads.InterstitialAd(this);
		adMobAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		adMobAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});

		loadInterstitial();

		adCount = 0;

		mVibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// The multi-touch controller is set only when distinct multi-touch is supported. Otherwise
		// the engine's default touch controller stays in place.
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
				try {
					this.mEngine.setTouchController(new MultiTouchController());
				} catch (MultiTouchException e) {
					e.printStackTrace();
				}
			}
		}
		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		Log.i("ZombieShooter", "onActivityResult("+requestCode+","+resultCode+","+data);
		// The billing helper gets the result first. Only results it does not handle go to the
		// default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	void complain(String message) {
		Log.e("ZombieShooter", "****  Error: " + message);
		alert(message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// The listener passed here is null, so the button only dismisses the dialog.
		bld.setNeutralButton(getResources().getString(R.string.alertOk), onCancelClick(bld));
		Log.d("ZombieShooter", "Showing alert dialog: " + message);
		bld.create().show();
	}

	private DialogInterface.OnClickListener onCancelClick(AlertDialog.Builder bld) {
		bld.create().cancel();
		return null;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	private void loadAssets()
	{
		bsuspend = false;
		loadgame();		
		loadSounds();
		loadPixelImages();
	}

	private void loadingScenes()
	{
			
		loadLogoScene();
		loadSplashScene();
		loadMenuScene();
		loadhelpScene();
		loadAboutScene();
		loadAchievementsScene();
		loadLevelScene();		
		loadMoreCoinsScene();
		loadGameScene();

		
		// The leaderboard scene is loaded only when isIndia() returns true.
		if( isIndia())
		{
			loadleaderBoardScene();
		}
	}

	/**
	 * Builds every tiled region and then uploads the textures. It needs mEngine to be set. Regions
	 * must be created before loadTextures so their images are included in the upload.
	 */
	public void loadPixelImages() {

		// The base path is static and applies to every later createTiledFromAsset call, so the
		// asset names below resolve under gfx/pixel/.
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/pixel/");

		// Create the textures that hold the image regions
		Texture mTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture2 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture3 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture4 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture5 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture6 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture7 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture8 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture9 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture10 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture11 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture2 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture3 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture sTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture gTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture2 = new Texture(512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture3 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture bTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture bTexture1 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture cTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture1 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture2 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture spiderTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// These textures are fields, unlike the local ones above, so they stay reachable after
		// this method returns.
		texFireBall = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texPower = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texLife = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texBubble = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texBubblePower = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The last two arguments are columns and rows of equal tiles. For example, a
		// 1000-pixel-wide sheet split 10 by 1 gives 100-pixel frames, and frame indices run 0 to
		// 9.
		ladyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture, this, "c01.png", 0, 0, 10, 1);
		cowBoyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture1, this, "c02.png", 0, 0, 10, 1);
		ramboReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture2, this, "c03.png", 0, 0, 10, 1);

		ladyReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture3, this, "c04.png", 0, 0, 10, 1);
		cowBoyReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture4, this, "c05.png", 0, 0, 10, 1);
		// Sheets split 5 by 2 hold ten frames in two rows, so they sit in the 256-pixel-high
		// textures.
		ramboReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture5, this, "c06.png", 0, 0, 5, 2);

		ladyReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture6, this, "c07.png", 0, 0, 10, 1);
		cowBoyReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture7, this, "c08.png", 0, 0, 10, 1);
		ramboReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture8, this, "c09.png", 0, 0, 5, 2);

		ladyReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture9, this, "c10.png", 0, 0, 10, 1);
		cowBoyReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture10, this, "c11.png", 0, 0, 5, 2);
		ramboReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture11, this, "c12.png", 0, 0, 5, 2);

		hitLadyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture, this, "hit01.png", 0, 0, 4, 1);
		hitCowboyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture1, this, "hit02.png", 0, 0, 4, 1);
		hitRamboReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture2, this, "hit03.png", 0, 0, 4, 1);

		// Two regions over the same spike image in one texture give two sprites independent frame
		// state.
		spikeReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				sTexture, this, "spike.png", 0, 0, 1, 1);

		spikeReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				sTexture, this, "spike.png", 0, 0, 1, 1);

		// The six regions for each zombie sheet are built over one texture at 0,0. They share
		// pixels but hold separate frame state, so several zombies can animate out of step.
		zombieReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg4 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg5 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);

		zombieReg01 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg11 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg21 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg31 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg41 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg51 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);

		zombieReg02 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg12 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg22 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg32 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg42 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg52 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);

		zombieReg03 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg13 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);

		zombieReg23 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg33 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg43 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg53 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);

		// Every fireReg array must already be allocated with at least bulletSprite.length slots,
		// or this loop throws. Each pass makes new region objects over the same pixels at 0,0, so
		// each bullet sprite keeps its own current frame without using more texture space.
		for (int i = 0; i < bulletSprite.length; i++) {
			fireReg[i] = PixelPerfectTextureRegionFactory.createTiledFromAsset(
					fTexture, this, "b01.png", 0, 0, 2, 3);
			fireReg1[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture1, this, "b03.png", 0, 0, 3,
							1);
			fireReg2[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture2, this, "b02.png", 0, 0, 3,
							1);
			fireReg3[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture3, this, "b04.png", 0, 0, 1,
							3);

		}

		fireBallReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texFireBall, this, "fireball.png", 0, 0, 5, 1);

		spiderReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				spiderTexture, this, "spider.png", 0, 0, 2, 1);

		// Both dog regions share gTexture at the same spot.
		dogReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				gTexture, this, "dog.png", 0, 0, 5, 1);
		dogReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				gTexture, this, "dog.png", 0, 0, 5, 1);

		// The two crow regions use separate textures rather than one shared texture.
		batReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				bTexture, this, "crow.png", 0, 0, 8, 1);
		batReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				bTexture1, this, "crow.png", 0, 0, 8, 1);

		coinReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				cTexture, this, "coin.png", 0, 0, 8, 1);

		powerReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texPower, this, "power.png", 0, 0, 2, 1);

		powerReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texLife, this, "life.png", 0, 0, 2, 1);

		powerReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texBubblePower, this, "bubblePower.png", 0, 0, 2, 1);

		bubbleReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texBubble, this, "bubble.png", 0, 0, 2, 2);

		// Load the texture to memory
		mEngine.getTextureManager().loadTextures(mTexture, mTexture1, mTexture2,
				mTexture3, mTexture4, mTexture5, mTexture6, mTexture7,
				mTexture8, mTexture9, mTexture10, mTexture11, hitTexture,
				hitTexture1, hitTexture2, zTexture, zTexture1, zTexture2,
				zTexture3, gTexture, fTexture, fTexture1, fTexture2, fTexture3,
				bTexture, bTexture1, texFireBall, cTexture, texLife,
				texBubblePower, texBubble, sTexture, texPower, spiderTexture);

	}

	/**
	 * Loads all music and sound effects from gfx/sound/ into the engine's managers.
	 */
	public void loadSounds() {

		// Both factories keep their own static base path, so each one is set separately before
		// loading.
		MusicFactory.setAssetBasePath("gfx/sound/");
		SoundFactory.setAssetBasePath("gfx/sound/");
		// In AndEngine, getSoundManager and getMusicManager throw IllegalStateException when sound
		// or music is not enabled in the engine options. A failure at any step leaves that field
		// and every later one null, and the method still returns normally.
		try {
			bgMusic = MusicFactory
					.createMusicFromAsset(mEngine.getMusicManager(), this,
							"Bckground music.ogg");
			// Background music repeats until it is stopped.
			bgMusic.setLooping(true);

			crowMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "crow_appeare.mp3");
			// The crow sound is also looping music rather than a one-shot Sound, so it plays until
			// stopped.
			crowMusic.setLooping(true);

			gameOverSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "game_over.mp3");

			shootSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "shoot.mp3");
			shootSound1 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_1.mp3");
			shootSound2 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_2.mp3");
			shootSound3 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_3.mp3");
			hitSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "hero_hit.mp3");

			btnClick = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "gui_button_click.mp3");

			enemyDeathSound = SoundFactory.createSoundFromAsset(
					getSoundManager(), this, "enemy_death_1-2.mp3");
			playSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "gui_button_play.mp3");

			coinSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "coin_collect.mp3");

			crowDeathSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "crow_death.mp3");

			heroJumpStart = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "hero_jump_start.mp3");

			heroJumpFinish = SoundFactory.createSoundFromAsset(
					getSoundManager(), this, "hero_jump_finish.mp3");

			bonusGunSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "bonus_collect_gun.mp3");

			bonusLifeSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "bonus_life.mp3");

			// Volume changes only take effect once the loads above have succeeded, because an
			// earlier exception skips these lines.
			gameOverSound.setVolume(1.5f);
			shootSound.setVolume(.6f);

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}
		
	private void loadgame()
	{
		context = this;
		BitmapFactory.Options opt = null;
		try 
		{				
			int h, w = 0;
			List<Texture> textureOtherlist = new ArrayList<Texture>();
			String[] folderNameArray = {
					new String("gfx/Ingame/"),
					};			
			opt = new BitmapFactory.Options();
			// Only the image size is read here; no pixels are decoded, so each file costs no
			// bitmap memory.
			opt.inJustDecodeBounds = true;
					
			for( int iter = 0; iter < folderNameArray.length; iter++)
			{							
				TextureRegionFactory.setAssetBasePath(folderNameArray[iter]);				
				//Creating array of files of folder in alphabetical order
				String[] fileNames = GameActivity.this.context.getResources().getAssets().list(folderNameArray[iter].substring(0, folderNameArray[iter].lastIndexOf("/")));
				// Sorting makes the listTR order fixed whatever order the asset listing returns.
				Arrays.sort(fileNames);
						
				for(int j =0; j < fileNames.length; j++)
				{
					String rscPath = folderNameArray[iter].concat(fileNames[j]);
						
					InputStream is = GameActivity.this.context.getResources().getAssets().open(rscPath);
					BitmapFactory.decodeStream(is,null, opt);
					is.close();
					w = opt.outWidth;
					h = opt.outHeight;
					boolean isP2 = MathUtils.isPowerOfTwo(w);
					// Texture sides are rounded up to a power of two, e.g. a 300x200 image gets a
					// 512x256 texture with the image at its top-left corner.
					if(!isP2)
						w = MathUtils.nextPowerOfTwo(opt.outWidth);			
					isP2 = MathUtils.isPowerOfTwo(h);
					if(!isP2)
						h = MathUtils.nextPowerOfTwo(opt.outHeight);
					textureOtherlist.add(new Texture(w,h, TextureOptions.BILINEAR_PREMULTIPLYALPHA));
										
					// Each file adds exactly one entry to listTR in sorted name order, so later
					// code such as listTR.get(77) depends on that order; adding, removing or
					// renaming an asset shifts every later index. The last two arguments are
					// columns then rows, so c03 gives a 2x3 sheet of six tiles.
					if(fileNames[j].equals("c03.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 2, 3));
					else if(fileNames[j].equals("c07.png") || fileNames[j].equals("c08.png") || fileNames[j].equals("c09.png") || fileNames[j].equals("c10.png") || fileNames[j].equals("c14.png") 
							|| fileNames[j].equals("c15.png") || fileNames[j].equals("c20.png") || fileNames[j].equals("c25.png") || fileNames[j].equals("c29.png") || fileNames[j].equals("c31.png") || fileNames[j].equals("c36.png")
							|| fileNames[j].equals("c37.png") || fileNames[j].equals("c38.png") || fileNames[j].equals("c40.png") || fileNames[j].equals("c41.png") || fileNames[j].equals("c43.png") || fileNames[j].equals("c53.png")
							|| fileNames[j].equals("c54.png") || fileNames[j].equals("c55.png") || fileNames[j].equals("c56.png") || fileNames[j].equals("c57.png") || fileNames[j].equals("c58.png") || fileNames[j].equals("c59.png")
							|| fileNames[j].equals("c67.png") || fileNames[j].equals("c73.png") || fileNames[j].equals("c74.png") || fileNames[j].equals("c75.png") || fileNames[j].equals("c76.png") || fileNames[j].equals("c77.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 2, 1));
					else if(fileNames[j].equals("c13.png") || fileNames[j].equals("c21.png") || fileNames[j].equals("c44.png") || fileNames[j].equals("c69.png") || fileNames[j].equals("c70.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 1, 2));
					else if(fileNames[j].equals("c17.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 1, 3));
					else if(fileNames[j].equals("c18.png") || fileNames[j].equals("c22.png") || fileNames[j].equals("c34.png") || fileNames[j].equals("c35.png") || fileNames[j].equals("c61.png") || fileNames[j].equals("c63.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 4, 1));
					else if(fileNames[j].equals("c33.png") || fileNames[j].equals("c51.png") || fileNames[j].equals("c65.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 3, 1));
					else if(fileNames[j].equals("c39.png"))
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 5, 1));
					else
						listTR.add(TextureRegionFactory.createTiledFromAsset(textureOtherlist.get(j), GameActivity.this.context, fileNames[j], 0, 0, 1, 1));
					mEngine.getTextureManager().loadTexture(textureOtherlist.get(j));
				}		    											 
			}												 
		} catch (Exception e) {
			// Any failure stops loading at that file, so listTR keeps only the entries added
			// before it and later index lookups can fail.
			e.printStackTrace();
		}
	}
	
	private void replaceTexts()
	{		
		int i;
		for(i =0; i< Utilities.todayPlayers; i++)
		{    		
			String  phoneNo = Utilities.todayPhoneNumbers[i];
			char[] phArray = phoneNo.toCharArray();
			for(int j =0; j < phArray.length; j++)
			{
				// Keeps the first two and last two characters and masks the rest, e.g.
				// "9876543210" becomes "98xxxxxx10". Strings of four or fewer characters stay
				// unchanged.
				if(j == 0||j==1||j==phArray.length-2||j==phArray.length-1)
					phArray[j] = phArray[j] ;
				else
					phArray[j] = 'x';
			}
			String phoneNo1 = new String(phArray); 
			// The masked number is written back into Utilities, so masking it again on a later
			// call leaves it the same.
			Utilities.todayPhoneNumbers[i] = phoneNo1;
		}
		for(i =0; i< Utilities.todayPlayers; i++)
		{    		
			// ranks, highScorers, phoneNumbers and topScoreValues must each hold at least
			// Utilities.todayPlayers entries.
			ranks[i].setText(""+(i+1));
			highScorers[i].setText(Utilities.todayPlayerName[i]);
			phoneNumbers[i].setText(Utilities.todayPhoneNumbers[i]);
			topScoreValues[i].setText(Utilities.todayTopScores[i]);    			
		}   

		if(Utilities.contestBool && Utilities.yesterdayPlayers > 0)
		{
			if(lbSprite != null)
			{
				lbSprite = null;
				lbSprite = new AnimatedSprite(0, 0, listTR.get(77).clone());
				// Entity 1 of the top layer is lbSprite because loadleaderBoardScene adds the
				// background first and lbSprite second; changing that add order makes this replace
				// the wrong entity.
				leaderBoardScene.getTopLayer().replaceEntity(1, lbSprite);
				lbSprite.setPosition(360 - lbSprite.getWidth()/2f , 240 - lbSprite.getHeight()/2f);
			}
			youWonSprite.setVisible(true);
			lbYestSprite.setVisible(true);    			
			String phoneNo = Utilities.yestWnrNum;    			
			char[] phArray = phoneNo.toCharArray();    			
			for(int j =0; j < phArray.length; j++)
			{
				if(j == 0||j==1||j==phArray.length-2||j==phArray.length-1)
					phArray[j] = phArray[j] ;
				else
					phArray[j] = 'x';
			}
			String phoneNo1 = new String(phArray); 			
			Utilities.yestWnrNum = phoneNo1;    			
			yestWnrRank.setText(Utilities.yestWnrRank);
			yestWnrName.setText(Utilities.yestWnrName);
			yestWnrPhoneNum.setText(Utilities.yestWnrNum);
			yestWnrHighScore.setText(Utilities.yestWnrScore);
			congratsName.setText(Utilities.yestWnrName);    			
		}
		else if(!Utilities.contestBool || Utilities.yesterdayPlayers ==0)
		{
			if(lbSprite != null)
			{
				lbSprite = null;
				lbSprite = new AnimatedSprite(0, 0, listTR.get(80).clone());
				leaderBoardScene.getTopLayer().replaceEntity(1, lbSprite);
				lbSprite.setPosition(360 - lbSprite.getWidth()/2f , 240 - lbSprite.getHeight()/2f);
			}    			
			lbYestSprite.setVisible(false);
			youWonSprite.setVisible(false);
			yestWnrRank.setText("");
			yestWnrName.setText("");
			yestWnrPhoneNum.setText("");
			yestWnrHighScore.setText("");
			congratsName.setText("");    			
		}    		
	}

	private void changeLeaderBoardTexts(Context context)
	{
		LBAlgorithm lbAlgo = new LBAlgorithm(context); //Creating Instance for Leader Board algorithm
		lbAlgo.getYesterdayLeaderBoard();
		lbAlgo.getTodayLeaderBoard();
		replaceTexts();
	}

	private void loadleaderBoardScene()
	{
		// The scene has a single layer, and every entity below is added to that top layer.
		leaderBoardScene = new Scene(1); //1 = total layers of scene
		
		AnimatedSprite lbGradBgSprite = new AnimatedSprite(0, 0, listTR.get(47).clone());
		
		lbSprite = new AnimatedSprite(0, 0, listTR.get(77));
		// Centres the sprite on (360, 240); replaceTexts uses the same position when it swaps this
		// sprite.
		lbSprite.setPosition(360 - lbSprite.getWidth()/2f , 240 - lbSprite.getHeight()/2f);
		lbYestSprite = new AnimatedSprite(0, 0, listTR.get(78).clone());
		lbYestSprite.setPosition(360 - lbYestSprite.getWidth()/2f , 240 );
		youWonSprite = new AnimatedSprite(0, 0, listTR.get(79).clone());
		youWonSprite.setPosition(360 - youWonSprite.getWidth()/2f , (float) (240 + lbYestSprite.getHeight()/1.55));
		youWonSprite.setVisible(false);
		for (int i = 0; i < totalUsers; i++) 
		{    			
			// Rows are 15 px apart starting at y=153, e.g. the fourth row (i=3) sits at y=198.
			ranks[i] = new ChangeableText(180, i*15+153, lbFont, "", this.textLength);    		    				
			highScorers[i] = new ChangeableText(230, i*15+153, lbFont, "", this.textLength);
			phoneNumbers[i] = new ChangeableText(350, i*15+153, lbFont, "", this.textLength);
			topScoreValues[i] = new ChangeableText(460, i*15+153, lbFont, "", this.textLength);    		    			
		}
		yestWnrRank = new ChangeableText(180, 285, lbFont, "", this.textLength);
		yestWnrName = new ChangeableText(230, 285, lbFont, "", this.textLength);
		yestWnrPhoneNum = new ChangeableText(350, 285, lbFont, "", this.textLength);
		yestWnrHighScore = new ChangeableText(460, 285, lbFont, "", this.textLength);
		congratsName = new ChangeableText(460, 314, lbFont, "", this.textLength);    		

		/*TouchHandler*/
		lbBackSprite = new AnimatedSprite(0, 480-listTR.get(35).getHeight(), listTR.get(35).clone()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Tile 1 shows the pressed state on down; any other action apart from the first up
				// goes back to tile 0.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					clickSound();
					setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && !leaderBool) {
					setCurrentTileIndex(0);
					leaderBool = true;
					waitingText.setVisible(true);
					lbBackSprite.setVisible(false); //To prevent back button once we click
					leaderBoardScene.setVisible(false);
					backVal = 0;
					// Both branches clear submitActivityBool, so the next back press always goes
					// to the menu unless something sets the flag again.
					if(!Utilities.submitActivityBool)
					{
						// This block repeats the menu-entry steps in the splash handler; the two
						// must stay in step.
						bsuspend = false;
						menuScene.clearChildScene();
						if(continueSprite != null) continueSprite.setVisible(false);
						if(continueSprite1 != null) continueSprite1.setVisible(true);
						bgMusicPlay();
						menuScene.setVisible(true);
						Utilities.submitActivityBool = false;
						mEngine.setScene(menuScene);
						
						//Display achievement dialog
						showAchievementAnimation();

						gameTime = 0;
						unlockedAchievements = 0;
						// Counts the achievement slots with a value above zero, so the result is
						// between 0 and 21.
						for(int i = 0; i < unlockedAchievementValues.length; i++) if(unlockedAchievementValues[i] > 0) unlockedAchievements++;
						achievementAlertSprite.setScale(0.6f);
						achievementAlertText.setText(Integer.toString(unlockedAchievements));
						menuBestDistanceText.setText(getResources().getString(R.string.best_distance1) + "\n" + Integer.toString(bestDistance));
						menuTotalCoinsText.setText(getResources().getString(R.string.totalCoins) + "\n" + Integer.toString(coins));
					}
					else
					{
						gameScene.setVisible(true);
						mEngine.setScene(gameScene);
						Utilities.submitActivityBool = false;
					}
				}
				else 
				{
					setCurrentTileIndex(0);					
				}
				return true;
			}
		};
		waitingText = new ChangeableText(360, 430, mFont, "Please Wait...", this.textLength);    		
		waitingText.setVisible(false);	
		
		leaderBoardScene.getTopLayer().addEntity(lbGradBgSprite);
		leaderBoardScene.getTopLayer().addEntity(lbSprite);			
		leaderBoardScene.getTopLayer().addEntity(lbYestSprite);
		leaderBoardScene.getTopLayer().addEntity(youWonSprite);
		for (int i = 0; i < highScorers.length; i++) 
		{
			leaderBoardScene.getTopLayer().addEntity(ranks[i]);
			leaderBoardScene.getTopLayer().addEntity(highScorers[i]);
			leaderBoardScene.getTopLayer().addEntity(phoneNumbers[i]);
			leaderBoardScene.getTopLayer().addEntity(topScoreValues[i]);    			
		}
		leaderBoardScene.getTopLayer().addEntity(yestWnrRank);
		leaderBoardScene.getTopLayer().addEntity(yestWnrName);
		leaderBoardScene.getTopLayer().addEntity(yestWnrPhoneNum);
		leaderBoardScene.getTopLayer().addEntity(yestWnrHighScore);
		leaderBoardScene.getTopLayer().addEntity(congratsName);    				
		leaderBoardScene.getTopLayer().addEntity(lbBackSprite);
		leaderBoardScene.getTopLayer().addEntity(waitingText);
		leaderBoardScene.registerTouchArea(lbBackSprite);						
		LBAlgorithm lbAlgo = new LBAlgorithm(this); //Creating Instance for Leader Board algorithm
		lbAlgo.getYesterdayLeaderBoard();
		lbAlgo.getTodayLeaderBoard();
		replaceTexts();

		//Updating Leader Board
		lbHandler = new IUpdateHandler() 
		{
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float arg0) 
			{
				gameTime = gameTime+1;
				// gameTime goes up by exactly 1 per update, so this refresh fires once, on the
				// 20th update after gameTime was last set to 0. gameTime is shared with the logo
				// and splash handlers, which add 0.1. If it holds a fraction when this scene
				// starts, it never equals 20 and no refresh happens.
				if(gameTime == 20 && mEngine.getScene() == leaderBoardScene && leaderBoardScene.isVisible()==true && !leaderBool)
				{
					LBAlgorithm lbAlgo = new LBAlgorithm(getApplicationContext()); //Creating Instance for Leader Board algorithm
					lbAlgo.getYesterdayLeaderBoard();
					lbAlgo.getTodayLeaderBoard(); 

					replaceTexts();
				}
			}
		};
		leaderBoardScene.registerUpdateHandler(lbHandler);
	}

	private void loadLogoScene()
	{
		logoScene = new Scene(1); //1 = total layers of scene		
		AnimatedSprite loadSprite = new AnimatedSprite(0, 480-listTR.get(0).getHeight(),listTR.get(0));			
		logoScene.getTopLayer().addEntity(loadSprite);		
		logoScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				gameTime = 0;
			}

			@Override
			public void onUpdate(float arg0) {
				gameTime = gameTime + 0.1f;
				// At 0.1 per update this switches after about 101 updates. The handler then
				// unregisters itself, so the switch happens only once.
				if(gameTime > 10)
				{
					logoScene.setVisible(false);
					splashScene.setVisible(true);
					bsuspend = false;				
					mEngine.setScene(splashScene);
					gameTime = 0;
					logoScene.unregisterUpdateHandler(this);
				}
			}
		});
	}

	private void loadSplashScene()
	{
		splashScene = new Scene(1);
		AnimatedSprite nighttile = new AnimatedSprite(0, 0, listTR.get(1));			   
		AnimatedSprite splashTitleText = null;
		// Title images 81 to 89 must follow the order of countryNames. With no match, 81 is used,
		// the same image as "ar".
		int defaultSplashTitle = 81;

		for(int j =0; j<countryNames.length; j++)
		{    			
			if(countryNames[j].equals(GameActivity.this.getResources().getString(R.string.country)))
			{
				defaultSplashTitle = 81+j;
				break;    				
			}
		}    		

		splashTitleText =  new AnimatedSprite(360 - listTR.get(defaultSplashTitle).getWidth()/2, 480-listTR.get(defaultSplashTitle).getHeight() + 20, listTR.get(defaultSplashTitle)); //+20 is added to adjust text image accordingly!

		if(nighttile != null) splashScene.getTopLayer().addEntity(nighttile);    		
		if(splashTitleText != null)splashScene.getTopLayer().addEntity(splashTitleText);
		splashScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() 
			{
				gameTime = 0;
			}

			@Override
			public void onUpdate(float arg0) 
			{				
				gameTime = gameTime + 0.1f;
				// At 0.1 per update this switches after about 201 updates. As with the logo scene,
				// the handler removes itself after the first switch.
				if(gameTime > 20)
				{
					splashScene.setVisible(false);    				
					bsuspend = false;
					menuScene.clearChildScene();
					if(continueSprite != null) continueSprite.setVisible(false);
					if(continueSprite1 != null) continueSprite1.setVisible(true);
					bgMusicPlay();
					menuScene.setVisible(true);
					Utilities.submitActivityBool = false;
					mEngine.setScene(menuScene);

					//Display achievement dialog
					showAchievementAnimation();

					gameTime = 0;
					unlockedAchievements = 0;
					for(int i = 0; i < unlockedAchievementValues.length; i++) if(unlockedAchievementValues[i] > 0) unlockedAchievements++;
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer.toString(unlockedAchievements));
					menuBestDistanceText.setText(getResources().getString(R.string.best_distance1) + "\n" + Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(R.string.totalCoins) + "\n" + Integer.toString(coins));

					splashScene.unregisterUpdateHandler(this);    					    					
				}
			}
		});    		
	} 	
	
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
							deathFallTimerCancel();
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

	private void loadAboutScene() {
		aboutScene = new Scene(1);
		final AnimatedSprite aboutbgSprite = new AnimatedSprite(0, 0,
				this.listTR.get(11).clone());

		final AnimatedSprite aboutbgSprite1 = new AnimatedSprite(0, 0,
				this.listTR.get(26).clone());

		aboutText = new ChangeableText(0, 20, this.mStrokeFont5,
				getResources().getString(R.string.about_Text), textLength);
		// Centres the text on the 720 px wide screen: x is 360 minus half its width.
		aboutText.setPosition(360 - aboutText.getWidth() / 2, 20);

		final int MAX_STRING_SIZE = getResources().getString(R.string.title_name)
				.length();
		aboutTitleText = new ChangeableText(0, 0, this.mStrokeFont6,
				getResources().getString(R.string.title_name),
				textLength);
		aboutTitleText.setPosition(360 - aboutTitleText.getWidth() / 2, 90);

		aboutDescription = new ChangeableText(80, 170, this.mStrokeFont,
				getResources().getString(R.string.about_Desc),
				HorizontalAlign.CENTER, textLength * 5);
		aboutDescription.setAlpha(0.5f);

		final TiledTextureRegion menureg = this.listTR.get(6).clone();
		final AnimatedSprite menuKey = new AnimatedSprite(720
				- (menureg.getWidth() / 2), 480 - menureg.getHeight(),
				menureg.clone()) {

					@Override
					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Releasing the key acts like the hardware back key. onKeyDown is given a
						// null event here, so its back handling must not read the event.
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
							this.setCurrentTileIndex(0);
							onKeyDown(KeyEvent.KEYCODE_BACK, null);

						}
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
							this.setCurrentTileIndex(1);
							clickSound();
						}
						// Dragging restores the unpressed tile so a slide-off does not leave the
						// key highlighted.
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
							if (isVisible()) {
								this.setCurrentTileIndex(0);
							}
						}

						return true;
					};
				};

		if (aboutbgSprite != null)
			aboutScene.getTopLayer().addEntity(aboutbgSprite);
		if (aboutbgSprite1 != null)
			aboutScene.getTopLayer().addEntity(aboutbgSprite1);
		if (aboutText != null)
			aboutScene.getTopLayer().addEntity(aboutText);
		if (aboutTitleText != null) {
			aboutScene.getTopLayer().addEntity(aboutTitleText);
			if (aboutDescription != null)
				aboutScene.getTopLayer().addEntity(aboutDescription);
		}
		if (menuKey != null)
			aboutScene.getTopLayer().addEntity(menuKey);
		aboutScene.registerTouchArea(menuKey);
	}

	private void showAchievementProgressBarStatus() {

		float fill_width;
		float bg_width = this.listTR.get(48).getWidth();
		float[] achcurrentProgress = new float[achProgressBarBgs.length];

		// This is the width gained per unit of the tracked stat. For example, a 200 px background
		// with a target of 100 gives 2 px per unit. 150 kills would give 300 px, which the check
		// below clamps to 200.
		achcurrentProgress[0] = bg_width / Utilities.ach_Num1;
		achcurrentProgress[1] = bg_width / Utilities.ach_Num2;
		achcurrentProgress[2] = bg_width / Utilities.ach_Num3;
		achcurrentProgress[3] = bg_width / Utilities.ach_Num4;
		achcurrentProgress[4] = bg_width / Utilities.ach_Num5;
		achcurrentProgress[5] = bg_width / Utilities.ach_Num6;
		achcurrentProgress[6] = bg_width / Utilities.ach_Num7;
		achcurrentProgress[7] = bg_width / Utilities.ach_Num8;
		achcurrentProgress[8] = bg_width / Utilities.ach_Num9;
		achcurrentProgress[9] = bg_width / Utilities.ach_Num10;

		int i;

		// Bars 0, 2 and 5 follow kills. Bars 1, 3 and 8 follow games played. Bars 4, 6 and 9
		// follow total distance. Bar 7 follows save-me uses.
		fill_width = achcurrentProgress[0] * totalKilledZombies;
		achProgressBars[0].setWidth(fill_width);
		if (achProgressBars[0].getWidth() >= bg_width) {
			achProgressBars[0].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[1] * playedGames;
		achProgressBars[1].setWidth(fill_width);
		if (achProgressBars[1].getWidth() >= bg_width) {
			achProgressBars[1].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[2] * totalKilledZombies;
		achProgressBars[2].setWidth(fill_width);
		if (achProgressBars[2].getWidth() >= bg_width) {
			achProgressBars[2].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[3] * playedGames;
		achProgressBars[3].setWidth(fill_width);
		if (achProgressBars[3].getWidth() >= bg_width) {
			achProgressBars[3].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[4] * totalDistance;
		achProgressBars[4].setWidth(fill_width);
		if (achProgressBars[4].getWidth() >= bg_width) {
			achProgressBars[4].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[5] * totalKilledZombies;
		achProgressBars[5].setWidth(fill_width);
		if (achProgressBars[5].getWidth() >= bg_width) {
			achProgressBars[5].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[6] * totalDistance;
		achProgressBars[6].setWidth(fill_width);
		if (achProgressBars[6].getWidth() >= bg_width) {
			achProgressBars[6].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[7] * totalSaveMeOptions;
		achProgressBars[7].setWidth(fill_width);
		if (achProgressBars[7].getWidth() >= bg_width) {
			achProgressBars[7].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[8] * playedGames;
		achProgressBars[8].setWidth(fill_width);
		if (achProgressBars[8].getWidth() >= bg_width) {
			achProgressBars[8].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[9] * totalDistance;
		achProgressBars[9].setWidth(fill_width);
		if (achProgressBars[9].getWidth() >= bg_width) {
			achProgressBars[9].setWidth(bg_width);
		}

		// Updating lock buttons

		for (i = 0; i < achLockButtons.length; i++) {
			// This only ever unlocks. A lock already showing tile 0 is never set back to tile 1
			// here.
			if (unlockedAchievementValues[i] > 0) {
				achLockButtons[i].setCurrentTileIndex(0);
			}
		}

	}

	private void resetAchievementPositions() {

		int i;

		for (i = 0; i < achievementsList.length; i++) {
			// Each row's Y is the scroll offset plus 100 plus 110 per row. At offset 0 this
			// matches the layout built in loadAchievementsScene. For example, row 2 at offset -40
			// lands at 280.
			achievementPatches[i].setPosition(achievementPatches[i].getX(),
					scrollRect.getY() + (achievementY * i + 100));

			achievementNumberText[i].setPosition(
					achievementPatches[i].getX() + 75,
					achievementPatches[i].getY() + 20);

			achievementDescText[i].setPosition(achievementPatches[i].getX()
					+ 130, achievementPatches[i].getY() + 25);

			achCoinButtons[i].setPosition(450, achievementPatches[i].getY()
					- 45);

			achLockButtons[i].setPosition(55, achievementPatches[i].getY());

			achCoinText[i].setPosition(500, achievementPatches[i].getY() + 10);

			achCollectButtons[i].setPosition(570,
					achievementPatches[i].getY() + 35);

		}

		for (i = 0; i < achProgressBarBgs.length; i++) {
			// k maps this progress bar to the achievement row it belongs to.
			final int k = achProgressNumbers[i];

			achProgressBarBgs[i].setPosition(
					achievementPatches[k].getX() + 300,
					achievementPatches[k].getY() - 50);

			achProgressBars[i]
					.setPosition(achProgressBarBgs[i].getX(),
							achProgressBarBgs[i].getY());

		}

		// The collect button's visibility and tile are derived from the stored state on every
		// scroll step, so they always follow unlockedAchievementValues.
		for (i = 0; i < achCollectButtons.length; i++) {
			if (unlockedAchievementValues[i] == 1) {
				achCollectButtons[i].setVisible(true);
				achCollectButtons[i].setCurrentTileIndex(0);
			} else if (unlockedAchievementValues[i] > 1) {
				achCollectButtons[i].setVisible(true);
				achCollectButtons[i].setCurrentTileIndex(1);
			} else {
				achCollectButtons[i].setVisible(false);
			}
		}

	}

	private void loadAchievementsScene() {
		achievementsScene = new Scene(1);

		final AnimatedSprite achievementsBgSprite = new AnimatedSprite(0, 0,
				this.listTR.get(47).clone());

		final AnimatedSprite achievementsBgSprite1 = new AnimatedSprite(0, 0,
				this.listTR.get(59).clone());

		achievementTitleText = new ChangeableText(0, -15, this.mStrokeFont5,
				getResources().getString(R.string.achivements), textLength);
		achievementTitleText.setPosition(0, 0);

		final AnimatedSprite achievementsUpSprite = new AnimatedSprite(
				720 - this.listTR.get(53).getWidth() / 2 + 10, 30,
				this.listTR.get(53).clone());

		final AnimatedSprite achievementsDownSprite = new AnimatedSprite(720
				- this.listTR.get(53).getWidth() / 2 + 10, 480
				- this.listTR.get(53).getHeight(), this.listTR.get(53).clone());

		achievementsUpSprite.setRotation(-90);
		achievementsDownSprite.setRotation(90);

		achievementsUpSprite.setCurrentTileIndex(1);
		achievementsDownSprite.setCurrentTileIndex(1);

		final TiledTextureRegion menureg = this.listTR.get(6).clone();
		final AnimatedSprite menuKey = new AnimatedSprite(0, 480
				- menureg.getHeight(), menureg.clone()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					onKeyDown(KeyEvent.KEYCODE_BACK, null);

				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					clickSound();

					// The menu texts are refreshed on press, before UP navigates back, so the menu
					// shows current values on arrival.
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n"
							+ Integer.toString(bestDistance));

					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));

				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					this.setCurrentTileIndex(0);
				}

				return true;
			};
		};

		for (int i = 0; i < achievementsList.length; i++) {
			achievementPatches[i] = new AnimatedSprite(720 / 2
					- this.listTR.get(51).getWidth() / 2, 100 + i
					* achievementY, this.listTR.get(51).clone());
		}

		String[] achievementDiscription = { getResources().getString(
				R.string.achivement_0),
				getResources().getString(R.string.achivement_1),
				getResources().getString(R.string.achivement_2),
				getResources().getString(R.string.achivement_3),
				getResources().getString(R.string.achivement_4),
				getResources().getString(R.string.achivement_5),
				getResources().getString(R.string.achivement_6),
				getResources().getString(R.string.achivement_7),
				getResources().getString(R.string.achivement_8),
				getResources().getString(R.string.achivement_9),
				getResources().getString(R.string.achivement_10),
				getResources().getString(R.string.achivement_11),
				getResources().getString(R.string.achivement_12),
				getResources().getString(R.string.achivement_13),
				getResources().getString(R.string.achivement_14),
				getResources().getString(R.string.achivement_15),
				getResources().getString(R.string.achivement_16),
				getResources().getString(R.string.achivement_17),
				getResources().getString(R.string.achivement_18),
				getResources().getString(R.string.achivement_19),
				getResources().getString(R.string.achivement_20) };

		for (int i = 0; i < achievementsList.length; i++) {
			achievementNumberText[i] = new ChangeableText(
					achievementPatches[i].getX() + 40,
					achievementPatches[i].getY() + 8, this.mFont,
					Integer.toString(i + 1) + " .");

			achievementDescText[i] = new ChangeableText(
					achievementPatches[i].getX() + 120,
					achievementPatches[i].getY() + 20, this.mFont7,
					achievementDiscription[i]);

			achCoinButtons[i] = new AnimatedSprite(450,
					achievementPatches[i].getY() - 45,
					this.listTR.get(31).clone());

			achLockButtons[i] = new AnimatedSprite(55,
					achievementPatches[i].getY(), this.listTR.get(57).clone());

			achLockButtons[i].setCurrentTileIndex(1);

			achCollectButtons[i] = new AnimatedSprite(580,
					45 + achievementPatches[i].getY(),
					this.listTR.get(58).clone()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Only tile 0 (collectable) reacts. UP switches the tile to 1 straight away,
					// so a second tap on the same row cannot pay out twice.
					if (getCurrentTileIndex() == 0) {
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
							if (isVisible()) {
								this.setScale(0.7f);
							}
						}
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
							if (isVisible()) {
								this.setScale(1f);
								this.setCurrentTileIndex(1);
								// the touched button is found by its row position
								for (int i = 0; i < achCollectButtons.length; i++) {
									// The tapped button is identified by matching its Y against
									// each row's collect button. This works because rows are 110
									// px apart and all rows are moved together by
									// resetAchievementPositions.
									if (getY() == achCollectButtons[i].getY()) {
										achievementStarSprite.setVisible(true);
										// Plays tiles 0 to 3 at 200 ms each, about 800 ms once
										// through, then hides itself when it ends.
										achievementStarSprite.animate(
												new long[] { 200, 200, 200,
														200 }, 0, 3, 0,
												new IAnimationListener() {

													@Override
													public void onAnimationEnd(
															AnimatedSprite pAnimatedSprite) {
														pAnimatedSprite
																.setVisible(false);
														if (pAnimatedSprite
																.isVisible() == false) {
															pAnimatedSprite
																	.stopAnimation();
														}
													}
												});
										if (soundBool) {
											coinSound.play();
										}
										// Coins are added before SaveGame so the saved total
										// includes the reward. The data is then read back and the
										// header text refreshed from it.
										coins += achCoins[i];

										SaveGame();
										SaveAchievementsGame();

										ReadGamedata();
										ReadAchievementsData();

										achievementCoinText.setText(Integer
												.toString(coins));

										// Going from 1 to 2 marks the row as collected;
										// resetAchievementPositions shows values above 1 with the
										// collected tile.
										unlockedAchievementValues[i] += 1;

										SharedPreferences.Editor prefsEditor = myPrefs.edit();
										prefsEditor
												.remove(achievementsList[i]);
										// The state is stored as a decimal string under the row's
										// letter key, so readers must parse it back to an int.
										prefsEditor.putString(
												achievementsList[i],
												Integer.toString(unlockedAchievementValues[i]));
										prefsEditor.commit();

										return true;
									}
								}
								return true;
							}
						}
					}
					return true;
				};
			};

			achCoinText[i] = new ChangeableText(achCoinButtons[i].getX(),
					achCoinButtons[i].getY() + 30, this.mFont3,
					Integer.toString(achCoins[i]) + " "
							+ getResources().getString(R.string.coinText));

			// This stays hidden until resetAchievementPositions reveals it according to the row's
			// state.
			achCollectButtons[i].setVisible(false);

		}

		for (int k = 0; k < achProgressBarBgs.length; k++) {
			final int i = achProgressNumbers[k];

			achProgressBarBgs[k] = new AnimatedSprite(
					achievementPatches[i].getX() + 300,
					achievementPatches[i].getY(), this.listTR.get(48).clone());

			achProgressBars[k] = new AnimatedSprite(
					achProgressBarBgs[k].getX(),
					achProgressBarBgs[k].getY(), this.listTR.get(49).clone());

			// Bars start empty and are only widened by showAchievementProgressBarStatus.
			achProgressBars[k].setWidth(0);

		}

		achievementStarSprite = new AnimatedSprite(570, -10,
				this.listTR.get(62).clone());
		achievementStarSprite.setVisible(false);

		final AnimatedSprite achievementsCoinSprite = new AnimatedSprite(560,
				20, this.coinReg.clone());
		achievementsCoinSprite.setCurrentTileIndex(3);
		achievementsCoinSprite.setScale(1.5f);

		achievementCoinText = new ChangeableText(600, 15, this.mFont, "",
				textLength);

		// Adding Sprites to Scene
		achievementsScene.getTopLayer().addEntity(achievementsBgSprite);

		achievementCoinText.setText(Integer.toString(coins));

		for (int i = 0; i < achievementsList.length; i++) {
			achievementsScene.getTopLayer().addEntity(achievementPatches[i]);
			achievementsScene.getTopLayer().addEntity(
					achievementNumberText[i]);
			achievementsScene.getTopLayer().addEntity(
					achievementDescText[i]);
			achievementsScene.getTopLayer().addEntity(achCoinText[i]);
			achievementsScene.getTopLayer().addEntity(achLockButtons[i]);
			achievementsScene.getTopLayer().addEntity(
					achCollectButtons[i]);

			achievementsScene.registerTouchArea(achCollectButtons[i]);
		}

		for (int i = 0; i < achProgressBarBgs.length; i++) {
			achievementsScene.getTopLayer().addEntity(achProgressBarBgs[i]);
			achievementsScene.getTopLayer().addEntity(achProgressBars[i]);
		}

		// Entities are drawn in the order they are added, so everything added after the rows
		// (frame, star, coin header, menu key, arrows) is drawn above them.
		achievementsScene.getTopLayer().addEntity(achievementsBgSprite1);

		achievementsScene.getTopLayer().addEntity(achievementStarSprite);

		achievementsScene.getTopLayer().addEntity(achievementsCoinSprite);
		achievementsScene.getTopLayer().addEntity(achievementCoinText);
		achievementsScene.getTopLayer().addEntity(menuKey);
		achievementsScene.registerTouchArea(menuKey);

		achievementsScene.getTopLayer().addEntity(achievementTitleText);

		achievementsScene.getTopLayer().addEntity(achievementsUpSprite);
		achievementsScene.getTopLayer().addEntity(achievementsDownSprite);

		// Scroll Control
		this.scrollRect = new Rectangle(0, 0, 720, 2880) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					@SuppressWarnings("unused")
					float startY = scrollRect.getY();
				}
				// falls through: a touch down scrolls like a move
				case TouchEvent.ACTION_MOVE:

					@SuppressWarnings("unused")
					float finalX = pSceneTouchEvent.getX();
					float finalY = pSceneTouchEvent.getY();

					// 240 is half of the 480 px screen height. Touching the upper half moves the
					// list up and touching the lower half moves it down, 20 px per DOWN or MOVE
					// event.
					if (finalY < 240) {

						// Limits the offset to the range -2020 to 0 in steps of 20, so the last
						// rows can be reached without scrolling past the top.
						if (scrollRect.getY() > -2020) {

							scrollRect.setPosition(0, scrollRect.getY() - 20

							);

							resetAchievementPositions();
						}

					}
					else if (finalY >= 240) {

						if (scrollRect.getY() < 0) {
							scrollRect.setPosition(0, scrollRect.getY() + 20);

							resetAchievementPositions();
						}
					}

					break;
				case TouchEvent.ACTION_UP: {

					break;
				}
				case TouchEvent.ACTION_CANCEL:
				case TouchEvent.ACTION_OUTSIDE:

					break;

				}
				return true;
			}

		};

		this.scrollRect.setColor(0, 0, 0);
		this.scrollRect.setAlpha(0.1f);

		achievementsScene.getTopLayer().addEntity(scrollRect);

		achievementsScene.registerTouchArea(scrollRect);

		// Binding keeps MOVE and UP events going to the area that received DOWN, so a drag that
		// leaves a button still reaches it.
		achievementsScene.setTouchAreaBindingEnabled(true);
		achievementsScene.setOnSceneTouchListener(this);

	}

	private void updateProgressBar() {

		// The fill width is proportional to the distance travelled. For example, a 300 px
		// background, a target of 1000 and 500 travelled give 150 px. Overshoot is clamped below.
		if (targetBool) {
			final float fill_width = progressBarBg.getWidth()
					/ Utilities.targetDistance * distanceTravelled;

			progressBarSprite.setWidth(fill_width);

			// The runner rides the fill edge, shifted left by a fifth of its region width and then
			// right by 5 px.
			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5)
									+ 5 + fill_width, 11);

			progressBarSprite.setVisible(true);
			progressBarBg.setVisible(true);
			runManSprite.setVisible(true);
			flagSprite.setVisible(true);

		} else {

			// Without a target the bar is set to full width but every part is hidden.
			progressBarSprite.setWidth(progressBarBg.getWidth() - 4);

			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5) + 5
									+ progressBarBg.getWidth(), 11);

			progressBarSprite.setVisible(false);
			progressBarBg.setVisible(false);
			runManSprite.setVisible(false);
			flagSprite.setVisible(false);
		}

		// Keeps the runner from passing 5 px before the end of the background.
		if (runManSprite.getX() > (progressBarBg.getX()
				- (this.listTR.get(50).getWidth() / 5) + 5
				+ progressBarBg.getWidth() - 5)) {
			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5) + 5
									+ progressBarBg.getWidth() - 5, 11);
		}

		// The fill never exceeds the background minus 4 px, even when the distance travelled is
		// past the target.
		if (progressBarSprite.getWidth() > (progressBarBg.getWidth() - 4)) {
			progressBarSprite.setWidth(progressBarBg.getWidth() - 4);
		}

	}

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
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > fireBallLimit)) {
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
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > fireBallLimit)) {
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
						if ((fireBallSprite[i].isVisible() == false) && (distanceTravelled > fireBallLimit)) {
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
					&& !crowSprite[0].isVisible() && distanceTravelled > crowLimit) {
				crowSprite[0].setVisible(true);
				batValues[0] = 1;
				crowSprite[0].setPosition(820, selRdmn.nextInt(200));

			} else if (speedTime % 490 == 489 && crowSprite[1] != null
					&& !crowSprite[1].isVisible() && distanceTravelled > crowLimit) {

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
			if (!spiderSprite.isVisible() && distanceTravelled >= spiderLimit) {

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
					if (blockSprite.getX() >= 720 && distanceTravelled > spikeLimit) {
						spikeArray[0].setVisible(true);
						spikeValues[0] = 1;
						spikeArray[0].setPosition(
								blockSprite.getX() + rectBW / 2
										- spikeReg.getWidth() / 2,
								blockSprite.getY() - blockSprite.getHeight()
										/ 2 + spikeArray[0].getHeight() + 25);


					} else if (blockSprite1.getX() >= 720
							&& distanceTravelled > spikeLimit) {
						spikeArray[0].setVisible(true);
						spikeValues[0] = 1;
						spikeArray[0].setPosition(
								blockSprite1.getX() + rectWW / 2
										- spikeReg.getWidth() / 2,
								blockSprite1.getY() - blockSprite1.getHeight()
										/ 2 + spikeArray[0].getHeight() + 25);

					} else if (blockSprite2.getX() >= 720
							&& distanceTravelled > spikeLimit) {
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
					if (blockSprite.getX() >= 720 && distanceTravelled > spikeLimit) {
						spikeArray[1].setVisible(true);
						spikeValues[1] = 1;
						spikeArray[1].setPosition(
								blockSprite.getX() + rectBW / 2
										- spikeReg.getWidth() / 2,
								blockSprite.getY() - blockSprite.getHeight()
										/ 2 + spikeReg.getHeight() + 25);


					} else if (blockSprite1.getX() >= 720
							&& distanceTravelled > spikeLimit) {
						spikeArray[1].setVisible(true);
						spikeValues[1] = 1;
						spikeArray[1].setPosition(
								blockSprite1.getX() + rectWW / 2
										- spikeReg.getWidth() / 2,
								blockSprite1.getY() - blockSprite1.getHeight()
										/ 2 + spikeReg.getHeight() + 25);

					} else if (blockSprite2.getX() >= 720
							&& distanceTravelled > spikeLimit) {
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
			// speedUpdatedTime is reset only here, once it reaches 1000 and dog 0 is inactive, so
			// the spike and coin windows recur after dog 0 has gone.
			if (speedUpdatedTime >= 1000 && dogValues[0] == 0) {
				speedUpdatedTime = 0;

				// Between 1 and dogSprite.length dogs are tried. They are spaced 720 apart, so
				// each one enters one screen width after the previous.
				int pos = selRdmn.nextInt(dogSprite.length) + 1;

				for (int i = 0; i < pos; i++) {
					if (dogSprite[i] != null) {
						if (!dogSprite[i].isVisible()
								&& distanceTravelled > dogLimit) {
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
			// speedTime still starts again at 0, so the power-up ticks below recur.
			if (speedTime >= 1000 && moveBgInt < 9) {
				moveBgInt++;
				moveInt++;
				speedTime = 0;

			} else if (speedTime >= 1000) {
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

	/////////////////Collision/////////////
	private void checkCollision() {

		if (manSprite!=null) {
			if (manSprite.getY()>480) {
				
				// gapFallBool makes the fall-off-screen handling run once. Without it, the death
				// sound and try-again would repeat every frame while y stays above 480.
				if (!gapFallBool) {
				downBool =true;
				manFallBool = false;
				
				gapFallBool =true;
				deathFallTimerCancel();
				timerCancel();
				lifeTimerCancel();
				
				if (!tryAgainBool &&(fallTimer==0)) {
					thunderSprite.setVisible(false);
					if (soundBool &&(gameOverSound!=null)) {
					gameOverSound.play();	
						
					}
					manDeathAnimation();
					tryAgainBool = true;
					tryAgain();
				}
				
			}
			
			
			}
		}
		 
		// Hits and pickups are skipped while the game is suspended or waiting for try-again.
		if (!tryAgainBool &&(!bsuspend&&(manSprite!=null))) {
			
			// Nothing below runs until blockSprite and innerRect1 exist.
			if ((blockSprite!=null)&&(innerRect1!=null)) {
				
			}else{
				return;
			}
			
			if ((manSprite!=null)&&(blockSprite!=null)) {
			
			// A landing counts only if the man's feet are no lower than the inner rectangle's top,
			// shifted by moveBgInt, plus 5.5 pixels of slack, so touching the block from the side
			// or below does not land him.
			if (manSprite.collidesWith(blockSprite)
				&& (manSprite.getY()+manSprite.getHeight())<=(innerRect1.getY()+moveBgInt+5.5)
				&&(blockSprite.isVisible())) {
				collisionBlock = 1;
			if (downBool) {
				if (soundBool &&heroJumpFinishBool) {
					heroJumpFinishBool =false;
					heroJumpFinish.play();
				}
				
				downBool = false;
				// Sinks the man 5.5 pixels on landing, matching the slack allowed in the landing
				// test.
				manSprite.setPosition(manSprite.getX(), (float) (manSprite.getY()+5.5));
				
			}

			if ((manSprite!=null)&&(!manSprite.isAnimationRunning())) {
				manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80, 80,
						80, 80 }, 0, 9, true);
			}

			downBool = false;
			collisionBool =true;
			
				// Once the man's x is more than half his width plus 5 left of the block's x, he is
				// treated as off the block (4). He starts falling unless gapRocBool holds him up.
				if (((manSprite!=null)&&(blockSprite!=null)) &&(manSprite.getX() < (blockSprite.getX()-(manSprite.getWidth()/2)-5))) {
				collisionBlock = 4;
				
				if (gapRocBool == false) {
					collisionBool =false;
					downBool = true;
								}
				}

			}else if((manSprite!=null)&&(blockSprite!=null)&&(blockSprite1!=null)&&(manSprite.collidesWith(blockSprite1)) && (manSprite.getY()+manSprite.getHeight())<=(innerRect2.getY())+moveBgInt+5.5&&(blockSprite1.isVisible())){
				collisionBlock = 2;

				if (downBool) {
					if (soundBool &&heroJumpFinishBool) {
						heroJumpFinishBool =false;
						heroJumpFinish.play();
					}
					downBool = false;
					manSprite.setPosition(manSprite.getX(), (float) (manSprite.getY()+5.5));
				}
				downBool = false;
				collisionBool =true;
		
				if ((manSprite!=null)&&(!manSprite.isAnimationRunning())) {
					manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80,
							80, 80, 80 }, 0, 9, true);
				}
				
				if (((manSprite!=null)&&(blockSprite1!=null)) &&(manSprite.getX() < (blockSprite1.getX()-(manSprite.getWidth()/2)-5))) {
				collisionBlock = 4;
				
				if (gapRocBool == false) {
					collisionBool =false;
					downBool = true;
								}
				}
			}else if((manSprite!=null)&&(blockSprite!=null)&&(blockSprite2!=null)&&(manSprite.collidesWith(blockSprite2)) && (manSprite.getY()+manSprite.getHeight())<=(innerRect3.getY())+moveBgInt+5.5&&(blockSprite2.isVisible())){
					collisionBlock = 3;
				
				if (downBool) {
					if (soundBool &&heroJumpFinishBool) {
						heroJumpFinishBool =false;
						heroJumpFinish.play();
					}
					downBool = false;
					manSprite.setPosition(manSprite.getX(), (float) (manSprite.getY()+5.5));
				}

				if ((manSprite!=null)&&(!manSprite.isAnimationRunning())) {
					manSprite.animate(new long[] { 80, 80, 80, 80, 80, 80, 80,
							80, 80, 80 }, 0, 9, true);
				}
				
					downBool = false;
					collisionBool =true;
					 if (((manSprite!=null)&&(blockSprite2!=null)) && (manSprite.getX() < (blockSprite2.getX()-(manSprite.getWidth()/2)-5))) {
					collisionBlock = 4;
					if (!gapRocBool) {
						collisionBool =false;
						downBool = true;
					}
					}		
								
			}else{
				// No block is under the man, so he falls unless gapRocBool is set.
				collisionBlock = 4;
				
				if (gapRocBool == false) {
					collisionBool =false;
					downBool = true;
								}
			}
				
			}

			// A picked-up coin is hidden and its twin in coinMoveSprite is shown at the same spot.
			// Both arrays must be the same length.
			for (int i = 0; i < coinSprite.length; i++) {

				if ((manSprite!=null)&&(manSprite.pixelPerfectCollidesWith(coinSprite[i]) && coinSprite[i].isVisible())) {
				if (soundBool) {
						coinSound.play();
					}
					totalCoins++;
					coins++;
					showCoinBool = false;
					coinsText.setText(Integer.toString(coins));
					coinMoveSprite[i].setPosition(coinSprite[i].getX(),coinSprite[i].getY());
					coinMoveSprite[i].setVisible(true);
					coinSprite[i].setVisible(false);
				}
			}
			
			for (int i = 0; i < bulletSprite.length; i++) {
				for (int j = 0; j < dogSprite.length; j++) {
					// dogValues[j]==1 marks a dog that can still be hit. Clearing it to 0 makes
					// each dog pay out or hurt only once, even though this check repeats for every
					// bullet.
					if ((bulletSprite[i]!=null)&&(dogSprite[j]!=null)&&bulletSprite[i].pixelPerfectCollidesWith(dogSprite[j])&& (bulletSprite[i].isVisible())&&(dogSprite[j].isVisible())&&(dogValues[j]==1)) {
						
						if (soundBool) {
							enemyDeathSound.play();
						}
						
						dogValues[j]=0;
						
							coins = coins + dogCoins;
							coinsText.setText(Integer.toString(coins));
						
						dogSprite[j].setVisible(false);
						dogDeathSprite[j].setVisible(true);
						dogDeathSprite[j].setPosition(dogSprite[j].getX(),
								dogSprite[j].getY());
						dogCoinSprite.setVisible(true);
						dogCoinSprite.setPosition(dogDeathSprite[j].getX(),dogDeathSprite[j].getY());
						
						if (dogDeathSprite[j].isAnimationRunning()) {
							dogDeathSprite[j].stopAnimation();
						}
						// Plays frames 0 to 3 once at 60 ms each (240 ms), then hides the sprite.
						// It is stopped first so a fresh kill restarts the effect.
						dogDeathSprite[j].animate(
								new long[] { 60, 60, 60, 60 }, 0, 3, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										if (pAnimatedSprite!=null) {
											pAnimatedSprite.setVisible(false);
											pAnimatedSprite.stopAnimation();
										}
										
									}
								});
					}else if ((manSprite!=null)&&manSprite.pixelPerfectCollidesWith(dogSprite[j])&&(dogSprite[j].isVisible())&&(dogValues[j]==1)) {
						
						dogValues[j]=0;
						// bubbleLifeTime==0 means no bubble is active. While the bubble is up, a
						// hit still clears the enemy's flag but costs no life.
						if (!tryAgainBool &&(bubbleLifeTime==0)) {
							updateLifes();
						}
						
					}
					
				}
			}
			for (int i = 0; i < fireBallSprite.length; i++) {

				if ((manSprite!=null)&&(manSprite.pixelPerfectCollidesWith(fireBallSprite[i])&& (fireBallSprite[i].isVisible())&&(fireBallValues[i]==1))) {
					fireBallValues[i]=0;
					systemPrinter("FireballCollision===0");
					if (!tryAgainBool &&(bubbleLifeTime==0)) {
						systemPrinter("FireballCollision===1");
						updateLifes();
					}
					
				}
				
			}

			for (int i = 0; i < crowSprite.length; i++) {

				if (((manSprite!=null)
						&&(crowSprite[i]!=null))&&(manSprite.collidesWith(crowSprite[i])&& (crowSprite[i].isVisible())&&(batValues[i]==1))) {
					batValues[i]=0;
						
					if (!tryAgainBool &&(bubbleLifeTime==0)) {
						updateLifes();
					}
					
				}

				for (int j = 0; j < bulletSprite.length; j++) {

					if (((manSprite!=null)
							&&(crowSprite[i]!=null)
							&&((bulletSprite[j]!=null))&&(crowSprite[i]!=null))
							&&(bulletSprite[j].pixelPerfectCollidesWith(crowSprite[i])&&(bulletSprite[j].isVisible())&&(crowSprite[i].isVisible())&&(batValues[i]==1))) {

						// Pauses the crow music when a crow is shot.
						if (crowMusic.isPlaying()) {
							crowMusic.pause();
						}
						
						if (soundBool) {
							crowDeathSound.play();
						}
						crowSprite[i].setVisible(false);
						batValues[i]=0;
						crowBloodSprite.setVisible(true);
						birdCoinSprite.setVisible(true);
						crowBloodSprite.setPosition(crowSprite[i].getX(),crowSprite[i].getY());
						
						birdCoinSprite.setPosition(crowBloodSprite.getX(),crowBloodSprite.getY());
						if (crowBloodSprite.isAnimationRunning()) {
							crowBloodSprite.stopAnimation();
						}
						crowBloodSprite
								.animate(new long[] { 60, 60, 60, 60 }, 0, 3, 0,
										new AnimatedSprite.IAnimationListener() {

											@Override
											public void onAnimationEnd(
													AnimatedSprite pAnimatedSprite) {
												crowBloodSprite
														.setVisible(false);
												crowBloodSprite
														.stopAnimation();
											}
										});
						totalZombies = totalZombies + 1;
						// totalZombies is this game's count; the static totalKilledZombies keeps
						// adding up across games.
						totalKilledZombies=totalKilledZombies+1;
							coins = coins + birdCoins;

							coinsText.setText(Integer.toString(coins));
						
						zombiesText.setText(Integer.toString(totalZombies));
					}
				}

			}
			if((manSprite!=null)&&(powerSprite!=null)&&(manSprite.pixelPerfectCollidesWith(powerSprite))&&(powerSprite.isVisible())){
				powerSprite.setVisible(false);
				// The power-up's type is read from which texture region it shows: powerReg1 adds a
				// life, powerReg2 gives the bubble, and any other region is a gun reward.
				if (powerSprite.getTextureRegion()==powerReg1) {
					if (soundBool) {
						bonusLifeSound.play();
					}
					lifes++;
					lifePowerSprite.setVisible(true);
					// After the increment, lifes is a count, so lifes-1 indexes the newest life
					// icon. lifeSprites must have at least lifes entries, or this throws.
					lifePowerSprite.setPosition(lifeSprites[lifes-1].getX(), lifeSprites[lifes-1].getY());
					lifeTimerCancel();
					lifeTimerStart();
				}else if (powerSprite.getTextureRegion()==powerReg2) {
					if (soundBool) {
					bonusLifeSound.play();
					}
					bubbleLifeTime=1;
					bubbleSprite.setVisible(true);
				}else{
					// The gun reward depends on both equippedGunNumber and which region set the
					// man wears. nextInt(3) yields 0, 1 or 2: 1 adds 10 straight bullets, 2 adds
					// 10 angled ones, 0 restarts the laser timer.
					if (equippedGunNumber==1&&(manSprite.getTextureRegion()==ladyReg||manSprite.getTextureRegion()==ramboReg||manSprite.getTextureRegion()==cowBoyReg)) {
						if (soundBool) {
							bonusGunSound.play();
						}
						int random = new Random().nextInt(3);
						
						if (random==1) {
							straightBullets=straightBullets+10;
							changeBullet();
							
						}else if (random==2) {
							angleBullets=angleBullets+10;
							changeBullet();
						}else{
							laserBulletTimerCancel();
							laserBulletTimerStart();
							changeBullet();
						}
						
					}else if (equippedGunNumber<=2&&(manSprite.getTextureRegion()==ladyReg1||manSprite.getTextureRegion()==ramboReg1||manSprite.getTextureRegion()==cowBoyReg1)) {
						if (equippedGunNumber<2) {
							angleBullets=angleBullets+10;
							changeBullet();
						}else{
							// 1 adds 10 straight bullets; 0 restarts the laser timer.
							int random = new Random().nextInt(2);
							if (random == 1) {
								straightBullets=straightBullets+10;
								changeBullet();
							}else{
								laserBulletTimerCancel();
								laserBulletTimerStart();
								changeBullet();
							}
							
						}
					}else if (equippedGunNumber<=3&&(manSprite.getTextureRegion()==ladyReg2||manSprite.getTextureRegion()==ramboReg2||manSprite.getTextureRegion()==cowBoyReg2)) {
						if (equippedGunNumber<3) {
							straightBullets=straightBullets+10;
							changeBullet();
						}else{
							laserBulletTimerCancel();
							laserBulletTimerStart();
							changeBullet();
						}
					}else if (equippedGunNumber<=4&&manSprite.getTextureRegion()==ladyReg3||manSprite.getTextureRegion()==ramboReg3||manSprite.getTextureRegion()==cowBoyReg3) {
						laserBulletTimerCancel();
						laserBulletTimerStart();
						changeBullet();
					}
					
				}
				
			}

		}
	}

	/**
	 * to check obstacles collision with the player and with the bullets
	 */
	private void checkObsCollision(){
				// Nothing is checked after game over, while suspended, or before the man exists.
				if(!tryAgainBool  && !bsuspend && manSprite != null){
					int j;
					
					// Simple spike check 
					for(int i=0;i<spikeArray.length;i++){
						// Setting spikeValues[i] to 0 makes each spike cost at most one life. A
						// spike does no harm while the bubble is active (bubbleLifeTime non-zero).
						if(manSprite != null && manSprite.collidesWith(spikeArray[i]) && spikeArray[i].isVisible() 
								&& spikeValues[i]==1 && bubbleLifeTime==0){
							spikeValues[i] = 0;
							updateLifes();
						}
					}

					// spider collision check
					if(manSprite != null && manSprite.pixelPerfectCollidesWith(spiderSprite) 
							&&spiderSprite.isVisible() && spiderValue==0 && !tryAgainBool && bubbleLifeTime==0){
						if(soundBool)
							hitSound.play();
						// spiderValue = 1 stops the spider taking another life on later frames
						// while it still overlaps the man.
						spiderHits = 0;
						spiderBulletId = -1;
						spiderValue=1;
						updateLifes();
					}
					for(int i=0;i<bulletSprite.length;i++){
						if(bulletSprite[i] != null && bulletSprite[i].pixelPerfectCollidesWith(spiderSprite) && bulletSprite[i].isVisible() && spiderSprite.isVisible()){
							if(spiderHits==0){
								spiderHits++;
							}
							spiderBulletId = i;
							if(spiderHits==2){
								spiderDeathSprite.setVisible(true);
								totalZombies++;
								totalKilledZombies++;
								coins = coins + spiderCoins;
								coinsText.setText(Integer.toString(coins));
								zombiesText.setText(Integer.toString(totalZombies));
								spiderDeathSprite.setPosition(spiderSprite.getX(), spiderSprite.getY());
								spiderCoinSprite.setVisible(true);
								spiderCoinSprite.setPosition(spiderDeathSprite.getX(), spiderDeathSprite.getY());
								// Stop any running death animation first, so a new kill restarts
								// it from frame 0.
								if(spiderDeathSprite.isAnimationRunning())
									spiderDeathSprite.stopAnimation();
								// Plays frames 0 to 3 at 60 ms each (about 240 ms) with no repeat,
								// then hides itself.
								spiderDeathSprite.animate(new long[] { 60, 60, 60, 60},0,3,0,
										new AnimatedSprite.IAnimationListener() {
											public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
												spiderDeathSprite.setVisible(false);
												spiderDeathSprite.stopAnimation();
											}
										});
								spiderHits = 0;
								spiderSprite.setVisible(false);
							}
						}
					}
					
					// Dogs Check 
					for(int i=0;i<dogSprite.length;i++){
						if( dogSprite[i] != null && 
								blockSprite != null && blockSprite1 != null && blockSprite2 != null  ){
						// A dog stands on a block only if its top is at most 20 px below the block
						// top minus its height. For example, with rectBY = 300 and height 60,
						// getY() must be 260 or less. Otherwise it is marked as falling.
						if(dogSprite[i].collidesWith(blockSprite) && (dogSprite[i].getY() <= (rectBY-dogSprite[i].getHeight()+20))){
							dogCollisionBools[i] = false;
						}else if(dogSprite[i].collidesWith(blockSprite1) && (dogSprite[i].getY() <= rectWY-dogSprite[i].getHeight()+20)){
							dogCollisionBools[i] = false;
						}else if(dogSprite[i].collidesWith(blockSprite2) && (dogSprite[i].getY() <= rectWY1-dogSprite[i].getHeight()+20)){
							dogCollisionBools[i] = false;
						}else{
							dogCollisionBools[i] = true;
						}
						
						// A dog below y 400 is treated as gone. Clearing its flag stops
						// checkObsNavigation from moving it further.
						if(dogSprite[i].getY()>400){
							dogSprite[i].setVisible(false);
							dogDeathSprite[i].setVisible(false);
							dogCollisionBools[i] = false;
						}
					}
					}
					
					// Zombies Check
					for(int i=0;i<zombieSprite.length;i++){
						if(zombieSprite[i] != null && blockSprite != null && blockSprite1 != null && blockSprite2 != null  ){
						// Zombies use a 10 px landing tolerance, where dogs use 20.
						if(zombieSprite[i].collidesWith(blockSprite) && 
								(zombieSprite[i].getY() <= (rectBY-zombieSprite[i].getHeight()+10))){
							zombieCollisionBools[i] = false;
						}else if(zombieSprite[i].collidesWith(blockSprite1) && (zombieSprite[i].getY() <= rectWY-zombieSprite[i].getHeight()+10)){
							zombieCollisionBools[i] = false;
						}else if(zombieSprite[i].collidesWith(blockSprite2) && (zombieSprite[i].getY() <= rectWY1-zombieSprite[i].getHeight()+10)){
							zombieCollisionBools[i] = false;
						}else if(zombieSprite[i].getX()<820){
							zombieCollisionBools[i] = true;
							
						}
						if(zombieSprite[i].getY()>400){
							zombieSprite[i].setVisible(false);
							zombieCollisionBools[i] = false;
						}
					}
					}
					
					// Bullet hits zombie, or man collides with / jumps on zombie
					for(int i=0;i<zombieSprite.length;i++){
						for( j=0;j<bulletSprite.length;j++){
							if(bulletSprite[j] != null && zombieSprite[i] != null && manSprite != null){
								if(manSprite!= null && bulletSprite[j] != null && zombieSprite[i] != null &&  bulletSprite[j].isVisible() && zombieSprite[i].isVisible() && bulletSprite[j].pixelPerfectCollidesWith(zombieSprite[i])){								
									if(soundBool)
										enemyDeathSound.play();
									addScore(i);
									coinsText.setText(Integer.toString(coins));
									zombieSprite[i].setVisible(false);
									zombieDeathSprite[i].setPosition(zombieSprite[i].getX(),
											zombieSprite[i].getY()+(zombieSprite[i].getHeight()/2) - 25);
									zombieDeathAnimation(i);
								}else if(manSprite!= null && zombieSprite[i] != null && manSprite.pixelPerfectCollidesWith(zombieSprite[i]) && 
										zombieSprite[i].isVisible()
										&& zombieValues[i]==1 ){
									// If the zombie's top is above the man's vertical middle, it
									// is a side hit and costs a life unless the bubble is active.
									// Otherwise the man landed on it and it dies. Either way
									// zombieValues[i] becomes 0, so the contact counts once.
									if(zombieSprite[i].getY()<(manSprite.getY()+manSprite.getHeight()/2)){
										if(!tryAgainBool && bubbleLifeTime==0){
										updateLifes();
										}
										zombieValues[i] = 0;
									}else if(zombieSprite[i].isVisible() && manSprite.isVisible()
											&& (zombieSprite[i].getY()>=(manSprite.getY()+manSprite.getHeight()/2)) ){
										// Clearing heroJumpFinishBool makes the landing sound play
										// only once per jump.
										if(soundBool && heroJumpFinishBool){
											heroJumpFinishBool = false;
											heroJumpFinish.play();
										}
										zombieValues[i] = 0;
										addScore(i);
										coinsText.setText(Integer.toString(coins));
										zombieSprite[i].setVisible(false);
										zombieDeathSprite[i].setPosition(zombieSprite[i].getX(), 
												zombieSprite[i].getY()+(zombieSprite[i].getHeight()/2)- 25);
										zombieDeathAnimation(i);
									}
								}
							}
						}
					}
				}
	}
	
/**********************************************************************************************************
 * check for navigation;
 **********************************************************************************************************/	
		private void checkNavigation(){
			if(!tryAgainBool  && !bsuspend  && manSprite != null){
				// Near the top (y < 50) the man is forced downward, unless gapRocBool is set.
				if(manSprite.getY()<50 && !gapRocBool){
				upBool = false;
				downBool = true;
				}
				if(upBool && manSprite != null){
					systemPrinter("nav upbool=============");
					if(manSprite != null){
						// He climbs moveInt + 3 px per call and sinks moveInt - 1 px. For example,
						// with moveInt = 5 that is 8 px up and 4 px down.
						manSprite.setPosition(manSprite.getX(), (float)(manSprite.getY()-(moveInt+3.0)));
						if(manSprite != null && manSprite.isAnimationRunning()){
							manSprite.stopAnimation();
							// Tile 2 is held as a still frame while the man moves vertically.
							manSprite.setCurrentTileIndex(2);
						}
						if(manSprite != null && bubbleSprite != null && bubbleSprite.isVisible())
							bubbleSprite.setPosition(manSprite.getX() - bubbleSprite.getWidth()/2 - 30,
								manSprite.getY() - 27);
					}
				}else if(downBool && manSprite != null ){
					systemPrinter("nav down bool=============");
					// Descent stops once y reaches 500.
					if(manSprite != null && manSprite.getY() < 500){
						manSprite.setPosition(manSprite.getX(),
								manSprite.getY() + (moveInt-1));
						if(manSprite != null &&manSprite.isAnimationRunning()){
							manSprite.stopAnimation();
							manSprite.setCurrentTileIndex(2);
						}
						if(manSprite != null && bubbleSprite != null && bubbleSprite.isVisible())
							bubbleSprite.setPosition(manSprite.getX() - bubbleSprite.getWidth()/2 - 30,
								manSprite.getY() - 27);
				}
				}else{
					systemPrinter("nav run bool=============");
				}
			
				
				if(manSprite != null && bulletCounterSprite != null){
					if(manSprite.isVisible() && (straightBullets>0 || angleBullets>0 || laserBulletsTime>0)){
						// showing Bullets Counter
						bulletCounterSprite.setVisible(true);
						bulletsText.setVisible(true);
						bulletCounterSprite.setPosition(manSprite.getX()+40,
								(manSprite.getY() - manSprite.getHeight()/2)+13);
						// The text position is recomputed from the counter on every call, so the
						// single-digit shift below never accumulates.
						bulletsText.setPosition(bulletCounterSprite.getX() - bulletCounterSprite.getWidth() - 10,
								bulletCounterSprite.getY() -5);
					
					// setting angle bullets
					// -------------------
					if(angleBullets>0){
						bulletCounterSprite.setCurrentTileIndex(1);
						bulletsText.setText(Integer.toString(angleBullets));
						
					}
					// setting straight bullets
					// ---------------------
					else if(straightBullets>0){
						bulletCounterSprite.setCurrentTileIndex(1);
						bulletsText.setText(Integer.toString(straightBullets));
					}
					// setting laser bullets
					else if(laserBulletsTime>0 ){
						bulletCounterSprite.setCurrentTileIndex(0);
						bulletsText.setText(Integer.toString(laserBulletsTime));
					}

						// if bullets are single digit then adjust the text x position
						if((straightBullets>0 && straightBullets<10) || (angleBullets>0 && angleBullets<10)
									|| (laserBulletsTime>0 && laserBulletsTime<10) ){
								// Moves single-digit counts 10 px right.
								bulletsText.setPosition(bulletsText.getX()+10,bulletsText.getY());
								
							}
						
				}else{
					bulletCounterSprite.setVisible(false);
					bulletsText.setVisible(false);
					}
				}
				
				// updating hit sprite position
				// ---------------------------
				if(manHitSprite != null && manSprite != null)
					manHitSprite.setPosition(manSprite.getX(), manSprite.getY());
				
			}		
		}
		
		/*
		 * check obstacles navigation
		 */
		private void checkObsNavigation(){
			if(!tryAgainBool && !bsuspend){
				// Zombies
				
				
				for(int i=0;i<zombieSprite.length;i++){
					if(zombieCollisionBools[i]){
						zombieSprite[i].setPosition(zombieSprite[i].getX(),
								zombieSprite[i].getY()+7);
						if(zombieSprite[i].getY()>400){
							// A fallen zombie is parked at y 240 and hidden. zombieValues[i] = 0
							// stops it hurting the man.
							zombieSprite[i].setPosition(zombieSprite[i].getX(), 240);
							zombieSprite[i].setVisible(false);
							zombieValues[i] = 0;
						}
					}else if(!(zombieCollisionBools[i])){
						
					}
				}
				
				// Dog
				
				for(int i=0;i<dogSprite.length;i++){
					if(dogCollisionBools[i]){
						dogSprite[i].setPosition(dogSprite[i].getX(),
								dogSprite[i].getY()+moveInt);
						if(dogSprite[i].getY()>400){
							dogSprite[i].setPosition(dogSprite[i].getX(), 240);
							dogSprite[i].setVisible(false);
							dogDeathSprite[i].setVisible(false);
							dogValues[i] = 0;
						}
					}else if(!dogCollisionBools[i]){
						
					}
				}
				
			}
		}
		
		// draw rectangle block 1
		private void drawRect1(int endY,int c,int i){
			if(!tryAgainBool && !bsuspend){
				/*
				 * This rectangle will take all values from the above.
				 */
				int rectIW = rectBW-rectO*2;
					// rectBX is stored state, so each call scrolls the block left by another
					// moveBgInt.
					rectBX= rectBX -moveBgInt;
				
				//############### Bottom Rect Back Ground ####################
				blockSprite.setPosition(rectBX,rectBY );
				blockSprite.setWidth(rectBW);
				myRectangle.setColor(0.106F,0.063F,0);
				myRectangle.setPosition(rectBX, rectBY);
				myRectangle.setWidth(rectBW);
				myRectangle.setHeight(rectBH);
							
				//############### Bottom Rect Front Layer ####################
				innerRect1.setColor(0.106F,0.063F,0);
				innerRect1.setPosition(rectBX+rectO, rectBY+rectO);
				innerRect1.setWidth(rectIW);
				innerRect1.setHeight(rectBH);
				
					
				
			
			}
		}
		
		// draw rectangle block 2
		private void drawRect2(int endY,int r,int i){
			if(!tryAgainBool && !bsuspend){
				/*
				 * This rectangle will take all values from the above.
				 */
				int rectIW = rectWW-rectO*2;
				// Same scrolling as block 1, applied to rectWX.
				rectWX= rectWX - moveBgInt;
				
				//############### Bottom Rect Back Ground ####################
				blockSprite1.setPosition(rectWX,rectWY);
				blockSprite1.setWidth(rectWW);
				myRectangle1.setColor(0.106F,0.063F,0);
				myRectangle1.setPosition(rectWX, rectWY);
				myRectangle1.setWidth(rectWW);
				myRectangle1.setHeight(rectWH);
							
				//############### Bottom Rect Front Layer ####################
				innerRect2.setColor(0.106F,0.063F,0);
				innerRect2.setPosition(rectWX+rectO, rectWY+rectO);
				innerRect2.setWidth(rectIW);
				innerRect2.setHeight(rectWH);
						
									
			}
		}
		
		// draw rectangle block 3
		private void drawRect3(int endY,int x,int i){
			if(!tryAgainBool && !bsuspend){
				/*
				 * This rectangle will take all values from the above.
				 */
				int rectIW = rectWW1-rectO*2;
				// Same scrolling as block 1, applied to rectWX1.
				rectWX1= rectWX1 -moveBgInt;
				
				//############### Bottom Rect Back Ground ####################
				blockSprite2.setPosition(rectWX1,rectWY1 );
				blockSprite2.setWidth(rectWW1);
				myRectangle2.setColor(0.106F,0.063F,0);
				myRectangle2.setPosition(rectWX1, rectWY1);
				myRectangle2.setWidth(rectWW1);
				myRectangle2.setHeight(rectWH1);
							
				//############### Bottom Rect Front Layer ####################
				innerRect3.setColor(0.106F,0.063F,0);
				innerRect3.setPosition(rectWX1+rectO, rectWY1+rectO);
				innerRect3.setWidth(rectIW);
				innerRect3.setHeight(rectWH1);
								
			}
		}
		
		//======================================================================================================
		// Target completion achieved
		//======================================================================================================
		private void showTargetCompletion(){
			// The target counts as met on the timer or on distance, but only when targetBool is
			// set.
			if((timerAlgorithm.isTargetReached() || Utilities.targetDistance<=distanceTravelled) 
					&& targetBool ){
				
				SaveGame();
				SaveAchievementsGame();
				// bsuspend makes every per-frame helper return early, which freezes the game
				// behind the congratulations screen.
				bsuspend = true;
				deathFallTimerCancel();
				timerCancel();
				saveMeTimerCancel();
				lifeTimerCancel();
				showCongratsImages();
			}
			
		}
		private void showCongratsImages(){
			if(crowMusic.isPlaying()){
				crowMusic.pause();
			}
		
			targetBg.setVisible(true);
			targetBgSprite.setVisible(true);
			commonDescText.setVisible(true);
			dayTargetTitleText.setVisible(true);
			
			// Centred on x 360: x = 360 - width / 2.
			dayTargetTitleText.setText(getResources().getString(R.string.congratsTitle));
			dayTargetTitleText.setPosition(360 - dayTargetTitleText.getWidth()/2,60);
			commonDescText.setText(getResources().getString(R.string.congratsDesc) + " " + 
					Integer.toString(Utilities.targetDistance)+ " " + getResources().getString(R.string.congratsDesc1) + " " +
					Integer.toString(rewardedCoins)+ " " + getResources().getString(R.string.congratsDesc2));
			commonDescText.setPosition(360 - commonDescText.getWidth()/2,130);
			// The reward is added to both earnedCoins and coins, so each call to this method pays
			// it again.
			earnedCoins = earnedCoins + rewardedCoins;
			// coins updation to add extra coins
			coins = coins + rewardedCoins;
			// save game
			
			SaveGame();
			SaveAchievementsGame();
			ReadGamedata();
			ReadAchievementsData();
			// Updating the coins
			coinsText.setText(Integer.toString(coins));
			
			
			taskOkButton.setVisible(true);
			// The OK button only gets touches while it is registered; hideCongratsImages
			// unregisters it.
			gameScene.registerTouchArea(taskOkButton);
		}
		private void hideCongratsImages(){
			targetBg.setVisible(false);
			targetBgSprite.setVisible(false);
			
			dayTargetTitleText.setVisible(false);
			commonDescText.setVisible(false);
			
			taskMenuKey.setVisible(false);
			taskOkButton.setVisible(false);
			
			gameScene.unregisterTouchArea(taskOkButton);
		}

	// build the day target dialog: dimmed background, texts, menu and ok buttons
	private void loadDayTargetImages() {
		targetBg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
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
						timerStart();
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
						deathFallTimerCancel();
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
					if (distanceTravelled > 0 && distanceTravelled % bgChangeDistance == 0)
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

	private void purchaseItems(final int no) {
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			String payload = "";

			try {
				mHelper.launchPurchaseFlow(this, productIds[no], RC_REQUEST,
						mPurchaseFinishedListener, payload);
			} catch (final Exception e) {
			}
		} else
			Toast.makeText(getBaseContext(),
					getResources().getString(R.string.toastText1),
					Toast.LENGTH_SHORT).show();

	}
	
	private void loadMoreCoinsScene()
	{
		// The scene has one layer, and every entity below goes onto that top layer.
		moreCoinsScene =  new Scene(1);
		moreCoinsScene.setOnSceneTouchListener(this);

		getMoreCoinsBg = new AnimatedSprite(0, 0, listTR.get(5).clone());
		
		getMoreCoinsText = new ChangeableText(10, 15, mStrokeFont, getResources().getString(R.string.getCoinsText), textLength);
		getMoreTotalCoinsText = new ChangeableText(160, 420, mFont, "", textLength);
		getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"  "+totalCoins);
		
		// Anchored to the bottom edge, with y = 480 minus the button height.
		getMoreBack = new AnimatedSprite(0, 480 - listTR.get(35).getHeight(), listTR.get(35).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// DOWN shows the pressed tile, and UP restores it and acts. MOVE restores it too,
				// so dragging off does not leave the button looking pressed.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					clickSound();
					this.setCurrentTileIndex(1);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setCurrentTileIndex(0);
					

					// The coin counter is refreshed because coins may have changed on this scene.
					levelScene.setVisible(true);
					totalCoinsText.setText(Integer.toString(coins));
					mEngine.setScene(levelScene);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		
		
		freeCoinsSprite = new AnimatedSprite(720-listTR.get(36).getWidth()/2+5, -10, listTR.get(36).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					this.setCurrentTileIndex(1);
					clickSound();
					if(freeCoinsText!=null){
						freeCoinsText.setScale(0.7f);
					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setCurrentTileIndex(0);
					if(freeCoinsText!=null){
						freeCoinsText.setScale(1.0f);
					}
					
					ConnectionDetector cd = new ConnectionDetector(GameActivity.this);
					// The ad is requested only when online; otherwise a toast is shown instead.
					if (cd.isConnectingToInternet()) {
						
						v4vc_ad = new AdColonyV4VCAd(ZONE_ID)
				        .withListener(GameActivity.this).withConfirmationDialog().withResultsDialog();
					
					String text = "";
					// With no views left, a toast is shown, but show() is still called.
					if (v4vc_ad.getAvailableViews() <= 0) {
						
						text = getResources().getString(R.string.adsText);
					}
					if(text.length() > 0) {
						Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
					}
				    v4vc_ad.show();
				}
					else {
						Toast.makeText(GameActivity.this, getResources().getString(R.string.toastText1), Toast.LENGTH_SHORT)
						.show();
					}

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (isVisible()) {
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		freeCoinsSprite.setScale(0.7f);
		freeCoinsText = new ChangeableText(freeCoinsSprite.getX() + 20, 20, mFont4, getResources().getString(R.string.freeCoinText), textLength);
		// Centres the label on x = 720 minus half the sprite width. For example, a sprite 200 wide
		// and a text 80 wide give x = 580.
		freeCoinsText.setPosition((CAMERA_WIDTH - freeCoinsSprite.getWidth()/2) - freeCoinsText.getWidth()/2, 20);
		
		getMoreInfoText= new ChangeableText(160, 400, mFont3, "", textLength);
		// All the row arrays must be allocated before this method runs. Rows are spaced by the
		// patch height plus 40, so a height of 60 gives y values of 110, 210 and 310.
		for (int i = 0; i < getMoreBgPatches.length; i++) {
			getMoreBgPatches[i] = new AnimatedSprite(70, (110 + ((i * (listTR.get(61).getHeight() + 40)))), listTR
					.get(61).clone());
		}
		
		for (int i = 0; i < getMoreCoinImgs.length; i++) {
			getMoreCoinImgs[i] = new AnimatedSprite(getMoreBgPatches[i].getX() + 190, getMoreBgPatches[i].getY() + 13, coinReg.clone());
			getMoreCoinImgs[i].setCurrentTileIndex(4);
		}
		
		
		for (int i = 0; i < getMoreBGBuyBtns.length; i++) {
			getMoreBGBuyBtns[i] = new AnimatedSprite( 405+getMoreBgPatches[i].getX(), getMoreBgPatches[i].getY()-17, listTR.get(42).clone()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						this.setCurrentTileIndex(1);
						clickSound();
						
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						this.setCurrentTileIndex(0);

						// the button's row tells which coin pack is bought
						for (int i = 0; i < getMoreBgPatches.length; i++) 
						{
							// A buy button sits 17 above its row's patch (see its constructor), so
							// this comparison finds the row it belongs to. If that offset changes
							// there, change it here too, or no row matches and nothing is bought.
							if(this.getY() == getMoreBgPatches[i].getY()-17)
							{
								inAppPurchaseIndex = i;
								purchaseItems(inAppPurchaseIndex);
								break;
							}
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
 
		}
		
		// buyText, coinsNumberText, coinsCostText, numberOfCoins and costOfCoins each need at
		// least as many entries as getMoreBGBuyBtns.
		for (int i = 0; i < getMoreBGBuyBtns.length; i++) {
			buyText[i] = new ChangeableText(720-listTR.get(42).getWidth()/2+10, this.getMoreBGBuyBtns[i].getY() + 23,
					mStrokeFont3, getResources().getString(R.string.buyText), HorizontalAlign.CENTER, textLength);
			coinsNumberText[i] = new ChangeableText(getMoreBgPatches[i].getX() + 110, getMoreBgPatches[i].getY() + 5,
					mStrokeFont, numberOfCoins[i], textLength);
			coinsCostText[i] = new ChangeableText(getMoreBgPatches[i].getX() + 310, getMoreBgPatches[i].getY() + 5,
					mStrokeFont, costOfCoins[i], textLength);
		}
		moreCoinsScene.getTopLayer().addEntity(getMoreCoinsBg);
		moreCoinsScene.getTopLayer().addEntity(getMoreBack);
		moreCoinsScene.getTopLayer().addEntity(getMoreCoinsText);
		moreCoinsScene.getTopLayer().addEntity(getMoreTotalCoinsText);
		
		moreCoinsScene.getTopLayer().addEntity(freeCoinsSprite);
		moreCoinsScene.getTopLayer().addEntity(freeCoinsText);
		
		moreCoinsScene.registerTouchArea(freeCoinsSprite);
		
		for (int i = 0; i < getMoreBgPatches.length; i++) {
			moreCoinsScene.getTopLayer().addEntity(getMoreBgPatches[i]);
		}
		for (int i = 0; i < getMoreCoinImgs.length; i++) {
			moreCoinsScene.getTopLayer().addEntity(getMoreCoinImgs[i]);
		}
		// This loop uses getMoreBgPatches.length for the buttons, so both arrays must have the
		// same length.
		for (int i = 0; i < getMoreBgPatches.length; i++) {
			moreCoinsScene.getTopLayer().addEntity(getMoreBGBuyBtns[i]);
		}
		
		for (int i = 0; i < buyText.length; i++) {
			moreCoinsScene.getTopLayer().addEntity(buyText[i]);
			moreCoinsScene.getTopLayer().addEntity(coinsNumberText[i]);
			moreCoinsScene.getTopLayer().addEntity(coinsCostText[i]);
		}
		
		moreCoinsScene.getTopLayer().addEntity(getMoreInfoText);
		
		for (int i = 0; i < getMoreBgPatches.length; i++) {
			moreCoinsScene.getTopLayer().registerTouchArea(getMoreBGBuyBtns[i]);
		}
		moreCoinsScene.registerTouchArea(getMoreBack);

	}
//num 1 shows the confirm alert with an OK button, num 0 the oops message
	private void showCoinsPopup(int num) {

		// Touch areas are swapped only when the popup opens. A repeat call while it is open only
		// changes the text and the close position, so nothing is unregistered twice.
		// hideCoinsPopup reverses these steps with the same visibility checks, so keep the two in
		// step.
		if (!popUpBg.isVisible()) {

			popUpclose.setVisible(true);
			popUpText.setVisible(true);
			popUpBg.setVisible(true);
			popUpRectangle.setVisible(true);
			levelScene.registerTouchArea(popUpclose);
			
			for (int i = 0; i < lockedCharacters.length; i++) {
				levelScene.unregisterTouchArea(lockedCharacters[i]);
			}
			
			levelScene.unregisterTouchArea(gunSprite);
            if (ladyLock.isVisible()) {
                levelScene.unregisterTouchArea(ladyLock);
            }
            if (ramboLock.isVisible()) {
                levelScene.unregisterTouchArea(ramboLock);
            }

		}

		// Any value other than 0 or 1 keeps the previous text and close position.
		if (num == 1) {

			popUpText.setText(getResources().getString(R.string.confirmAlert));

			popUpOk.setVisible(true);
			
			levelScene.registerTouchArea(popUpOk);
			popUpclose.setPosition(popUpBg.getX() + popUpBg.getWidth() - popUpclose.getWidth() / 2, popUpBg.getY()
					+ popUpBg.getHeight() - 20);

		}
		else if (num == 0) {
			
			popUpText.setText(getResources().getString(R.string.oopsText));
			popUpclose.setPosition(popUpBg.getX() + popUpBg.getWidth() - 35, popUpBg.getY() - listTR.get(30).getHeight()
					/ 2 - 10);

		}
		// Centres the text on x = 360. For example, a text 200 wide starts at 260.
		popUpText.setPosition(360 - popUpText.getWidth() / 2, popUpText.getY());
		totalCoinsText.setText(Integer.toString(coins));
	}

	
	//cost of that particular item
	private void updateCoins(){
		// Slot 0 stays 0, so an inGamePurchaseIndex of 0 deducts nothing and unlocks nothing.
		// Indexes 1 to 4 map to lady, rambo, weaponUnlockCoins[1] and weaponUnlockCoins[2]. An
		// index above 4 throws, and weaponUnlockCoins needs at least 3 entries.
		int useCoins[] = new int[5];
	
		useCoins[1] = ladyUnlockCoins;
		useCoins[2] = ramboUnlockCoins;
		useCoins[3] = weaponUnlockCoins[1];
		useCoins[4] = weaponUnlockCoins[2];
		
		// The coins and earnedCoins counters drop by the same cost.
		coins-=useCoins[inGamePurchaseIndex];
		earnedCoins -= useCoins[inGamePurchaseIndex];
		if(inGamePurchaseIndex==1)
		{
			ladyUnlocked=1;
		}
		else if(inGamePurchaseIndex==2)
		{
			ramboUnlocked =1;
		}
		else if(inGamePurchaseIndex==3)
		{
			subMachineUnlocked=1;
		}
		else if(inGamePurchaseIndex==4)
		{
			grenadeUnlocked = 1;
		}
		// This runs after the coin and unlock changes above, so those changes are what gets saved.
		SaveGame();
		SaveAchievementsGame();
		ReadGamedata();
		ReadAchievementsData();
		showHeroCharacter();
		checkAchievements();
		changeTheWeapon(selectedGun);
		totalCoinsText.setText(Integer.toString(coins));
	}
	
	private void newGame() {

		bsuspend = false;
		tryAgainBool = false;

		init();
		resetPositions();
		deathFallTimerCancel();
		timerCancel();
		saveMeTimerCancel();
		lifeTimerCancel();
		laserBulletTimerCancel();
		bgMusicStop();

		SaveGame();
		SaveAchievementsGame();
		shockTime = 0;
		fallTimer = 0;
		levelScene.setVisible(false);
		gameScene.setVisible(true);

		mEngine.setScene(gameScene);
	}

	

	private void checkNextScene() {
		// newGame() clears bsuspend, so it must be set only after that call or the value is lost.
		if (!timerAlgorithm.isTargetReached()) {
			newGame();
			bsuspend = true;
			targetBool = false;
		showTaskImages();
		} else {
			// Only a reached target counts as a played game, and the count is saved before the new
			// game starts.
			playedGames++;
			SaveAchievementsGame();
			newGame();
			timerStart();

			
		}
	}
	

	private void hideCoinsPopup() {

        if (ladyLock.isVisible()) {
            levelScene.registerTouchArea(ladyLock);
        }
        if (ramboLock.isVisible()) {
            levelScene.registerTouchArea(ramboLock);
        }
		popUpclose.setVisible(false);
		popUpText.setVisible(false);
		popUpBg.setVisible(false);
		popUpRectangle.setVisible(false);
		levelScene.unregisterTouchArea(popUpclose);
		// popUpOk is registered only on the num == 1 path, so it is unregistered only when it is
		// showing.
		if (popUpOk.isVisible()) {
			popUpOk.setVisible(false);
			levelScene.unregisterTouchArea(popUpOk);
		}
		
		for (int i = 0; i < lockedCharacters.length; i++) {
			levelScene.registerTouchArea(lockedCharacters[i]);
		}
		levelScene.registerTouchArea(gunSprite);
        // Both indexes go back to 0 so that a later updateCoins call without a new choice deducts
        // nothing.
        inGamePurchaseIndex = 0;
        inAppPurchaseIndex = 0;
		totalCoinsText.setText(Integer.toString(coins));

	}

	private void loadLevelScene(){

		// A single layer; every entity goes on the top layer.
		levelScene=new Scene(1);
		levelScene.setOnSceneTouchListener(this);

		//level scene bg stuff
		AnimatedSprite levelBg=new AnimatedSprite(0, 0, listTR.get(5).clone());//Level scene bg
		// Bottom-aligned: y is the 480 screen height minus the region height.
		AnimatedSprite levelBg1=new AnimatedSprite(0,480-listTR.get(4).getHeight(), listTR.get(4).clone());

		//Level scene texts
		charactersText=new ChangeableText(0, 15, mStrokeFont, getResources().getString(R.string.selChar), textLength);
		weaponsText=new ChangeableText(250, 290, mStrokeFont, "", textLength);
		topCoinImage=new AnimatedSprite(330, 10, listTR.get(63));
		topCoinImage.setCurrentTileIndex(4);
		topCoinImage.setScale(1.3f);
		totalCoinsText=new ChangeableText(425, 38, mFont7, "", textLength);
		totalCoinsText.setText(Integer.toString(coins));

		//level scene back button
		characterSelBackBtn=new AnimatedSprite(0,480-listTR.get(35).getHeight(), listTR.get(35).clone()){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// Every button checks popUpBg visibility so taps are ignored while the coins popup
				// is open. The popup entities are added last so they draw above everything else.
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN && popUpBg.isVisible()==false){
					characterSelBackBtn.setCurrentTileIndex(1);
					clickSound();
				}

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && popUpBg.isVisible()==false){//Back button image
					characterSelBackBtn.setCurrentTileIndex(0);

					Utilities.submitActivityBool=false;

					// The menu scene is reset before it is shown again.
					menuScene.reset();

					//For Continue button changes
					bsuspend=false;//Set level is not suspended

					if(continueSprite!=null){

						if(bsuspend==true && tryAgainBool==false){//suspended level that is not a try-again case
							continueSprite.setVisible(true);
							continueSprite1.setVisible(false);
						}
						else{
							continueSprite.setVisible(false);
							continueSprite1.setVisible(true);
						}
					}

					backVal=0;

					bgMusicPlay();//play menu background music

					levelScene.setVisible(false);
					menuScene.setVisible(true);
					menuScene.clearChildScene();
					mEngine.setScene(menuScene);

					showAchievementAnimation();
					achievementAlertSprite.setScale(0.6f);

					//update achievements values & text in menuscene

					unlockedAchievements=0;

					// Any nonzero entry counts as unlocked, so the count ranges from 0 to the
					// array length of 21.
					for(int i=0;i<unlockedAchievementValues.length;i++){
						if(unlockedAchievementValues[i]>0){
							unlockedAchievements++;
						}
					}
					achievementAlertText.setText(Integer.toString(unlockedAchievements));

					menuBestDistanceText.setText(getResources().getString(R.string.best_distance1)+"\n"+Integer.toString(bestDistance));
					menuTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"\n"+Integer.toString(coins));								
				}
				// isVisible() here is this button's own visibility. Resetting to tile 0 on a move
				// clears the pressed look when the finger slides.
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}

		};


		// The 720x480 layout is used throughout. Subtracting half the region width from 720 places
		// the button at the right edge, and 480 minus the height anchors it to the bottom.
		playButton=new AnimatedSprite(720-(listTR.get(39).getWidth()/2),480-listTR.get(39).getHeight(), listTR.get(39).clone()){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {


				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN && popUpBg.isVisible()==false){
					playButton.setCurrentTileIndex(1);
					if(soundBool==true)
						playSound.play();
				}

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && popUpBg.isVisible()==false){//Play button image

					playButton.setCurrentTileIndex(0);
					// The gun number is read back from the gun sprite's tile: tile 0 is gun 1,
					// tile 3 is gun 2 and tile 1 is gun 3. Any other tile leaves equippedGunNumber
					// at its previous value.
					if(gunSprite.getCurrentTileIndex()==0)
						equippedGunNumber=1;
					else if(gunSprite.getCurrentTileIndex()==3)
						equippedGunNumber=2;
					else if(gunSprite.getCurrentTileIndex()==1)
						equippedGunNumber=3;

					// Tile 0 marks the selected character, and the first such index wins. If no
					// character shows tile 0, equippedCharacterNumber keeps its old value.
					for(int i=0;i<lockedCharacters.length;i++){
						if(lockedCharacters[i].getCurrentTileIndex()==0){
							equippedCharacterNumber=i;
							break;
						}
					}
					checkNextScene();
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);


				return true;
			}

		}; 

		for(int i=0;i<lockedCharacters.length;i++){
			// These sprites share the listTR regions uncloned, unlike the other sprites here,
			// because the touch handler below identifies each character by comparing
			// getTextureRegion() against listTR.get(32..34) by reference. The x step is a third of
			// region 32's width, so for a width of 600, character 1 sits at 80+200=280.
			lockedCharacters[i]=new AnimatedSprite(80+((listTR.get(32).getWidth()*i)/3), 70, listTR.get(32+i)){

				public boolean onAreaTouched(
						TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {


					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){

						if(getTextureRegion()==listTR.get(32)){
							replaceCharacterPositions(0);
						}
						else if(getTextureRegion()==listTR.get(33) && ladyUnlocked==1){
							replaceCharacterPositions(1);
						}
						else if(getTextureRegion()==listTR.get(33) && ladyUnlocked==0){
							// The check is >=, so holding exactly the unlock price is enough.
							// inGamePurchaseIndex is set only on the affordable path. Index 1 is
							// lady, 2 is rambo, 3 and 4 are the guns, and the short-of-coins popup
							// leaves the previous index in place.
							if(coins>=ladyUnlockCoins){
								//ShowCoinsPopup
								inGamePurchaseIndex=1;
								showCoinsPopup(1);
							}
							else{
								//ShowCoinsPopup
								showCoinsPopup(0);

							}

						}
						else if(getTextureRegion()==listTR.get(34) && ramboUnlocked==1){
							replaceCharacterPositions(2);
						}
						else if(getTextureRegion()==listTR.get(34) && ramboUnlocked==0){
							
							if(coins>=ramboUnlockCoins){
								//ShowCoinsPopup
								inGamePurchaseIndex=2;
								showCoinsPopup(1);
							}
							else{
								//ShowCoinsPopup
								showCoinsPopup(0);
							}

						}

					}

					return true;
				}

			};
		}

		// Only character 0 starts on tile 0, the selected tile, so it is the default pick at Play.
		// The others start on tile 3, which counts as not selected.
		lockedCharacters[0].setCurrentTileIndex(0);
		lockedCharacters[1].setCurrentTileIndex(3);
		lockedCharacters[2].setCurrentTileIndex(3);
		// The third character is nudged 20 pixels left of its computed spacing.
		lockedCharacters[2].setPosition(lockedCharacters[2].getX()-20,lockedCharacters[2].getY());

		// The lock's y comes from the character's height, not its y position.
		ladyLock=new AnimatedSprite(lockedCharacters[1].getX()+40, lockedCharacters[1].getHeight()+40, listTR.get(23).clone()){

			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && isVisible()==true && popUpBg.isVisible()==false){
					if(coins>=ladyUnlockCoins){//Coins>Unlock limit

						inGamePurchaseIndex=1;
						showCoinsPopup(1);
					}
					else{
						showCoinsPopup(0);
					}
				}
				return true;
			}
		};//Lock Image

		ramboLock=new AnimatedSprite(lockedCharacters[2].getX()+35, lockedCharacters[2].getHeight()+23, listTR.get(23).clone()){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && isVisible()==true && popUpBg.isVisible()==false){
					if(coins>=ramboUnlockCoins){//Coins>Unlock limit

						inGamePurchaseIndex=2;
						showCoinsPopup(1);
					}
					else{
						showCoinsPopup(0);
					}
				}
				return true;
			}
		};//Lock Image
		ramboLock.setScale(0.8f);

		ladyCoinsText=new ChangeableText(ladyLock.getX()+(ladyLock.getWidth()/3)-3, ladyLock.getY()+(ladyLock.getHeight()/2)-5, 
				mFont5, Integer.toString(ladyUnlockCoins), textLength);

		ramboCoinsText=new ChangeableText(ramboLock.getX()+(ramboLock.getWidth()/3)-8, ramboLock.getY()+(ramboLock.getHeight()/2)-5, 
				mFont5, Integer.toString(ramboUnlockCoins), textLength);
		ramboCoinsText.setScale(0.8f);

		gunSprite=new AnimatedSprite(360-(listTR.get(38).getWidth()/9)+7, 328, listTR.get(38)){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {


				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){

					// Tiles 4 and 2 open the purchase popup, priced from weaponUnlockCoins[1] and
					// [2]. The tiles mapped at Play (0, 3, 1) ignore taps here.
					if(gunSprite.getCurrentTileIndex()==4){

						if(coins>=weaponUnlockCoins[1]){//Coins>Unlock limit

							inGamePurchaseIndex=3;
							showCoinsPopup(1);

						}
						else{
							//Show Coins popup

							showCoinsPopup(0);
						}

					}
					else if(gunSprite.getCurrentTileIndex()==2){
						if(coins>=weaponUnlockCoins[2]){//Coins>Unlock limit

							inGamePurchaseIndex=4;
							showCoinsPopup(1);
						}
						else{
							//Show Coins popup

							showCoinsPopup(0);
						}
					}
				}
				return true;
			}

		};

		gunCoinText=new ChangeableText(330, 406, mFont, Integer.toString(weaponUnlockCoins[0]), textLength);


		moreCoinsSprite=new AnimatedSprite(720-(listTR.get(36).getWidth()/2), 0, listTR.get(36).clone()){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					clickSound();
					if(moreCoinsText!=null)
						moreCoinsText.setScale(0.7f);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					setCurrentTileIndex(0);
					if(moreCoinsText!=null)
						moreCoinsText.setScale(1f);

					moreCoinsScene.reset();

					moreCoinsScene.setVisible(true);
					moreCoinsScene.clearChildScene();
					mEngine.setScene(moreCoinsScene);

					getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins)+"  "+Integer.toString(coins));
				}

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}
		};

		moreCoinsText=new ChangeableText(moreCoinsSprite.getX()+20, 30, mFont4, getResources().getString(R.string.moreCoinsText),
					HorizontalAlign.CENTER, textLength);

		// The text's width is only known after it is built, so it is repositioned here. It is
		// centred horizontally at 720 minus half the sprite's width.
		moreCoinsText.setPosition(720-(moreCoinsSprite.getWidth()/2)-(moreCoinsText.getWidth()/2), 30);

		weaponBkwdBtn=new AnimatedSprite(186,343, listTR.get(37).clone()){

			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// selectedGun steps on ACTION_DOWN, not UP, so each press moves exactly one gun.
				// It stays within 1..totalGuns, and because it is static the choice survives a
				// rebuild of this scene.
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN && popUpBg.isVisible()==false && selectedGun>1){

					clickSound();
					selectedGun--;
					setCurrentTileIndex(1);
					changeTheWeapon(selectedGun);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && popUpBg.isVisible()==false){

					setCurrentTileIndex(0);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}

		};//Previous button image

		TiledTextureRegion arrowReg=listTR.get(37).clone();
		// The forward arrow reuses the back arrow's region, cloned and mirrored so that the back
		// button keeps its own orientation.
		arrowReg.setFlippedHorizontal(true);
		weaponFrwdBtn=new AnimatedSprite(480,343, arrowReg){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN  && popUpBg.isVisible()==false && selectedGun<totalGuns){
					clickSound();
					selectedGun++;
					setCurrentTileIndex(1);
					changeTheWeapon(selectedGun);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && popUpBg.isVisible()==false){
					setCurrentTileIndex(0);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}
		};//Next button image

		selectedImg=new AnimatedSprite(90,80, listTR.get(25).clone());

		selectedImg1=new AnimatedSprite(gunSprite.getX(),gunSprite.getY()-(gunSprite.getHeight()/2), listTR.get(25).clone());
		selectedImg1.setScale(0.7f);


		// The full-screen black rectangle at 0.8 alpha dims the scene behind the popup.
		popUpRectangle=new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		popUpRectangle.setColor(0, 0, 0);
		popUpRectangle.setAlpha(0.8f);

		popUpBg=new AnimatedSprite(360-(listTR.get(29).getWidth()/2),240-(listTR.get(29).getHeight()/2), listTR.get(29).clone());//Pop up image

		popUpText=new ChangeableText(popUpBg.getX()+30, popUpBg.getY()+20, mFont6, "", HorizontalAlign.CENTER, textLength);

		popUpclose=new AnimatedSprite(popUpBg.getX()+popUpBg.getWidth()-35,popUpBg.getY()-(listTR.get(30).getHeight()/2)-10, listTR.get(30).clone()){//Pop up Close button image
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN && popUpclose.isVisible()==true){
					clickSound();
					setCurrentTileIndex(1);

				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP && popUpclose.isVisible()==true){
					setCurrentTileIndex(0);
					hideCoinsPopup();
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}
		};
		popUpOk=new AnimatedSprite(popUpBg.getX(),popUpBg.getY()+popUpBg.getHeight()-20, listTR.get(40)){//Pop up Ok button image
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN ){

					clickSound();
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP ){
					setCurrentTileIndex(0);

					updateCoins();
					hideCoinsPopup();

				}
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE && isVisible()==true)
					setCurrentTileIndex(0);

				return true;
			}
		};
		// Shifting left by half its width centres the OK button on the popup's left-edge x.
		popUpOk.setPosition(popUpOk.getX()-(popUpOk.getWidth()/2), popUpOk.getY());

		//Popup hidden by default
		if(popUpclose!=null)
			popUpclose.setVisible(false);
		if(popUpOk!=null)
			popUpOk.setVisible(false);
		if(popUpText!=null)
			popUpText.setVisible(false);
		if(popUpBg!=null)
			popUpBg.setVisible(false);
		if(popUpRectangle!=null)
			popUpRectangle.setVisible(false);

		levelScene.getTopLayer().addEntity(levelBg);
		levelScene.getTopLayer().addEntity(levelBg1);
		levelScene.getTopLayer().addEntity(charactersText);
		levelScene.getTopLayer().addEntity(weaponsText);
		for(int i=0;i<lockedCharacters.length;i++){
			levelScene.getTopLayer().addEntity(lockedCharacters[i]);
		}
		levelScene.getTopLayer().addEntity(playButton);
		levelScene.getTopLayer().addEntity(characterSelBackBtn);
		levelScene.getTopLayer().addEntity(topCoinImage);
		levelScene.getTopLayer().addEntity(totalCoinsText);
		levelScene.getTopLayer().addEntity(ladyLock);
		levelScene.getTopLayer().addEntity(ramboLock);
		levelScene.getTopLayer().addEntity(gunSprite);
		levelScene.getTopLayer().addEntity(ladyCoinsText);
		levelScene.getTopLayer().addEntity(ramboCoinsText);
		levelScene.getTopLayer().addEntity(gunCoinText);
		levelScene.getTopLayer().addEntity(moreCoinsSprite);
		levelScene.getTopLayer().addEntity(moreCoinsText);
		levelScene.getTopLayer().addEntity(weaponBkwdBtn);
		levelScene.getTopLayer().addEntity(weaponFrwdBtn);
		levelScene.getTopLayer().addEntity(selectedImg);


		levelScene.getTopLayer().addEntity(popUpRectangle);
		levelScene.getTopLayer().addEntity(popUpBg);
		levelScene.getTopLayer().addEntity(popUpclose);
		levelScene.getTopLayer().addEntity(popUpOk);
		levelScene.getTopLayer().addEntity(popUpText);

		for(int i=0;i<lockedCharacters.length;i++){
			levelScene.registerTouchArea(lockedCharacters[i]);
		}
		// A lock is registered only if visible at this point. The lock handlers also check
		// isVisible(), so a lock hidden later ignores taps even while registered.
		if(ladyLock.isVisible())
			levelScene.registerTouchArea(ladyLock);
		if(ramboLock.isVisible())
			levelScene.registerTouchArea(ramboLock);

		levelScene.registerTouchArea(playButton);
		levelScene.registerTouchArea(characterSelBackBtn);
		levelScene.registerTouchArea(moreCoinsSprite);
		levelScene.registerTouchArea(weaponBkwdBtn);
		levelScene.registerTouchArea(weaponFrwdBtn);
		levelScene.registerTouchArea(gunSprite);


		// Added after the popup so it draws on top, and hidden until an achievement is unlocked.
		unlockedAlertText=new ChangeableText(160, 400, mFont5, getResources().getString(R.string.unlockedAchievementAlert));
		levelScene.getTopLayer().addEntity(unlockedAlertText);
		unlockedAlertText.setVisible(false);

	}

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
				if ((!GameActivity.this.bsuspend && GameActivity.this.manSprite != null && GameActivity.this.manSprite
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

				if (!GameActivity.this.bsuspend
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
	 
	public void loadPauseImages() {
		TiledTextureRegion pausereg = listTR.get(11);        
		// Screen space is 720x480, so 360/240 is the centre; these sprites are centred using the
		// size of region 11.
		pauseBg = new AnimatedSprite(360 - pausereg.getWidth() / 2,
				240 - pausereg.getHeight() / 2, pausereg);
		pauseBg1 = new AnimatedSprite(360 - pausereg.getWidth() / 2,
				240 - pausereg.getHeight() / 2, listTR.get(26));        
		// Positioned from region 11's size although it draws region 26, and shifted 100 down;
		// submitScoreBtn and restartButton take their Y from this sprite, so it must be built
		// first.
		gameOverBg = new AnimatedSprite(360 - pausereg.getWidth() / 2,
				240 - pausereg.getHeight() / 2+100, listTR.get(26).clone());        
		pauseText = new ChangeableText(40, 10, mStrokeFont6, getResources().getString(R.string.game_pause), textLength);
		pauseText.setPosition(360 - pauseText.getWidth() / 2, 10);	
		pauseText.setScale(0.7f);

		// pauseSpiderSprites must already be allocated with at least three entries; indexes 0, 1
		// and 2 are used below.
		for(int i=0;i<pauseSpiderSprites.length;i++){
			pauseSpiderSprites[i] = new AnimatedSprite(360 - pausereg.getWidth() / 2,
					240 - pausereg.getHeight() / 2, listTR.get(24).clone());	
			pauseSpiderSprites[i].setVisible(false);
		}

		pauseSpiderSprites[1].setRotation(180);
		pauseSpiderSprites[2].setRotation(-90);

		pauseSpiderSprites[0].setPosition(360 - pausereg.getWidth() / 3-75,
				240 - pausereg.getHeight() / 2+130);	
		pauseSpiderSprites[1].setPosition(360 + pausereg.getWidth() / 3-150,
				240 - pausereg.getHeight() / 2+130);	
		pauseSpiderSprites[2].setPosition(360 - pausereg.getWidth()/6 ,290);	

		submitScoreBtn = new AnimatedSprite(360-20 + listTR.get(75).getWidth() / 2,276 + gameOverBg.getY(), listTR.get(75).clone()) {	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){	
					this.setCurrentTileIndex(0);

					ConnectionDetector cd=new ConnectionDetector(GameActivity.this);
					if(cd.isConnectingToInternet()){
						// Set before SubmitActivity starts; returning to the menu clears it again.
						Utilities.submitActivityBool=true;
						Intent i=new Intent(GameActivity.this,SubmitActivity.class);
						startActivity(i);
					}
					else{
						Toast.makeText(getBaseContext(), getResources().getString(R.string.toastText1), Toast.LENGTH_SHORT).show();
					}												
				}
				else{
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		submitScoreBtn.animate(200);
		submitBackBtn = new AnimatedSprite(0,  480-listTR.get(35).getHeight(), listTR.get(35).clone())
		{			
			@Override			
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,	float pTouchAreaLocalY)
			{     

				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){	
					clickSound();
					this.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					this.setCurrentTileIndex(0);
				}
				else{
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};   

		// Placed on spider 2, so that spider's position must be set before this line.
		pauseButton = new AnimatedSprite(pauseSpiderSprites[2].getX(),pauseSpiderSprites[2].getY(), listTR.get(8).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN && this.isVisible()){	
					pauseSpiderSprites[2].setCurrentTileIndex(1);
					clickSound();
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP && this.isVisible()){	
					pauseSpiderSprites[2].setCurrentTileIndex(0);
					// Every timer is cancelled before timerStart so a single set runs after
					// resuming.
					deathFallTimerCancel();
					timerCancel();
					lifeTimerCancel();
					saveMeTimerCancel();
					// removePauseScreen decides what to unregister from tryAgainBool, so it has to
					// run before tryAgainBool is cleared.
					removePauseScreen();
					tryAgainBool=false;
					bsuspend=false;
					timerStart();
					// Ad loading is posted to the Android UI thread instead of running inside this
					// touch handler.
					runOnUiThread(new Runnable() {
						public void run() {
							loadInterstitial();
						}
					});

				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE && this.isVisible()){	
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		menuButton = new AnimatedSprite(pauseBg.getX()+308,pauseBg.getY()+243, listTR.get(6).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){	
					pauseSpiderSprites[1].setCurrentTileIndex(1);
					this.setCurrentTileIndex(1);
					clickSound();
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){	
					pauseSpiderSprites[1].setCurrentTileIndex(0);
					this.setCurrentTileIndex(0);
					if(gameOverSound!=null){
						gameOverSound.pause();
					}	
					// After a try-again the run cannot be resumed, so the menu shows
					// continueSprite1 instead of continueSprite.
					if(tryAgainBool)
					{
						bsuspend=false;
					}
					if(continueSprite!=null){
						if(!bsuspend||tryAgainBool){
							continueSprite.setVisible(false);
							continueSprite1.setVisible(true);
						}
						else{
							continueSprite.setVisible(true);
							continueSprite1.setVisible(false);
						}
					}

					// earnedCoins must match coins before SaveGame persists it.
					earnedCoins=coins;
					SaveGame();
					SaveAchievementsGame();
					ReadGamedata();
					deathFallTimerCancel();
					timerCancel();
					lifeTimerCancel();
					saveMeTimerCancel();
					removePauseScreen();
					backVal = 0;
					gameScene.setVisible(false);
					menuScene.setVisible(true);
					// Any overlay child scene is dropped before the menu scene becomes active.
					menuScene.clearChildScene();
					Utilities.submitActivityBool=false;
					mEngine.setScene(menuScene);

					showAchievementAnimation();

					// Recounted from scratch each time, so repeated visits to the menu do not add
					// up.
					unlockedAchievements=0;
					for(int i=0;i<unlockedAchievementValues.length;i++){
						if(unlockedAchievementValues[i]>0){
							unlockedAchievements++;
						}
					}
					achievementAlertSprite.setScale(0.6f);
					achievementAlertText.setText(Integer.toString(unlockedAchievements));

					menuBestDistanceText.setText((getResources().getString(R.string.best_distance1)+"\n"+Integer.toString(bestDistance)));
					menuTotalCoinsText.setText((getResources().getString(R.string.totalCoins)+"\n"+Integer.toString(coins)));

					bgMusicPlay();
				}

				return true;
			}
		};
		SoundButton = new AnimatedSprite(pauseBg.getX()+521,pauseBg.getY()+243, listTR.get(9)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){	
					clickSound();	
					pauseSpiderSprites[0].setCurrentTileIndex(1);
					// Sound toggles on the press, not the release. Tile 1 means sound off.
					if(SoundButton.getCurrentTileIndex()==0)
					{
						SoundButton.setCurrentTileIndex(1);
						soundBool=false;
					}
					else{
						SoundButton.setCurrentTileIndex(0);
						soundBool=true;
					}

				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					pauseSpiderSprites[0].setCurrentTileIndex(0);
				}

				return true;
			}
		};

		restartButton = new AnimatedSprite(720-listTR.get(7).getWidth() / 2,296 + gameOverBg.getY(), listTR.get(7)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){	
					this.setCurrentTileIndex(0);
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(gameOverSound!=null)
					{
						gameOverSound.pause();

					}
					this.setCurrentTileIndex(1);
					clickSound();
					systemPrinter("Restart");
					deathFallTimerCancel();
					timerCancel();
					lifeTimerCancel();
					saveMeTimerCancel();
					laserBulletTimerCancel();
					removePauseScreen();
						// init runs before resetPositions, and timers restart only after both.
						GameActivity.this.init();
						resetPositions();

						timerStart();

						bsuspend=false;
						tryAgainBool=false;


					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE && this.isVisible()){						
						this.setCurrentTileIndex(0);
					}
					return true;
				}
			};
			saveMeBg = new Rectangle(0,0, CAMERA_WIDTH, CAMERA_HEIGHT);
			saveMeBg.setColor(0,0, 0);
			saveMeBg.setAlpha(0.7f);

			saveMeBGSprite = new AnimatedSprite(360-listTR.get(29).getWidth() / 2,240-listTR.get(29).getHeight() / 2, listTR.get(29).clone()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The current price is charged before it doubles. With saveMeCoins at 100,
					// coins drop by 100 and the next save-me costs 200.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						saveMe(false);								
						earnedCoins -=saveMeCoins;
						coins -=saveMeCoins;
						saveMeUses++;
						totalSaveMeOptions++;
						SaveAchievementsGame();
						SaveGame();
						SaveAchievementsGame();
						ReadGamedata();
						ReadAchievementsData();
						saveMeCoins=saveMeCoins*2;
						if(saveMeCoins>saveMeCoinsLimit){
							saveMeCoins=saveMeCoinsLimit;
						}
						coinsText.setText(Integer.toString(coins));
						saveMeTimerCancel();
						manSprite.setVisible(true);

						// After a fall into a gap the man is put back at y=100; otherwise he
						// resumes where he died.
						if(gapFallBool){
							manSprite.setPosition(manSprite.getX(), 100);
						}
						else{
							manSprite.setPosition(manSprite.getX(),manSprite.getY());
						}
						manDeathSprite.setVisible(false);
						bsuspend=false;
						tryAgainBool=false;
						gapFallBool=false;
						// Gives back exactly one life only when none are left; remaining lives are
						// not topped up.
						if(lifes==0){
							lifes++;
							showLifes();
						}
						fallTimer=0;
						// The timers are cancelled and restarted here so only one set runs after
						// the revive.
						deathFallTimerCancel();
						timerStart();
						bubbleLifeTime=400;
						bubbleSprite.setVisible(true);

					}			
					return true;
				}
			};

			saveMeText = new ChangeableText(saveMeBGSprite.getX()+35, saveMeBGSprite.getY()+20, mStrokeFont3, getResources().getString(R.string.saveMe), textLength);
			saveMeText.setPosition((360) - (saveMeText.getWidth()/2), saveMeBGSprite.getY()+20);

			saveMeCoinsText = new ChangeableText(saveMeBGSprite.getX()+46, saveMeBGSprite.getY()+95, mStrokeFont2,"1000", textLength);

			saveMeCoinSprite = new AnimatedSprite(saveMeBGSprite.getX()+(saveMeBGSprite.getWidth()/2), saveMeBGSprite.getY()+100, coinReg.clone());		
			saveMeCoinSprite.setCurrentTileIndex(4);
			saveMeCoinSprite.setScale(1.4f);

			saveMeTimerSprite = new AnimatedSprite(saveMeBGSprite.getX() - listTR.get(31).getWidth()/2, saveMeBGSprite.getY()+saveMeBGSprite.getHeight()-25, listTR.get(31));
			saveMeTimerSprite.setScale(0.8f);

			saveMeCountText = new ChangeableText(saveMeTimerSprite.getX() + 20, saveMeTimerSprite.getY() + 16,mFont3, "10", textLength);

			saveMeCancel= new AnimatedSprite(saveMeBGSprite.getX()+saveMeBGSprite.getWidth()-35, saveMeBGSprite.getY() - listTR.get(30).getHeight()/2-10, listTR.get(30).clone()){

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						clickSound();
						saveMeCancel.setCurrentTileIndex(1);
					}
					// Cancel acts only while the dark save-me backdrop is visible, so a stray
					// release does not trigger gameOver.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP && saveMeBg.isVisible()){
						saveMeCancel.setCurrentTileIndex(0);
						saveMe(false);
						gameOver();
					}

					return true;
				}
			};
			saveMeCancel.setScale(0.8f);
			/**
			 * Everything starts hidden
			 */
			if(pauseBg!=null){pauseBg.setVisible(false);}
			if(pauseBg1!=null){pauseBg1.setVisible(false);}
			if(gameOverBg!=null){gameOverBg.setVisible(false);}
			if(pauseText!=null){pauseText.setVisible(false);}
			if(pauseButton!=null){pauseButton.setVisible(false);}
			if(restartButton!=null){restartButton.setVisible(false);}
			if(submitScoreBtn!=null){submitScoreBtn.setVisible(false);}
			// Calls the same saveMe(false) that both save-me handlers call when leaving the
			// prompt.
			saveMe(false);

			if(menuButton!=null){menuButton.setVisible(false);}
			if(SoundButton!=null){SoundButton.setVisible(false);}


		}
		
		
	/**
	 * Hides every pause/game-over element. Touch areas are unregistered only for buttons that are
	 * currently visible. pauseButton is unregistered only when tryAgainBool is false; restart and
	 * submit are unregistered only when it is true, which leaves the opposite set untouched.
	 */
	public void removePauseScreen(){

			if(pauseBg!=null){pauseBg.setVisible(false);}	
			if(pauseBg1!=null){pauseBg1.setVisible(false);}
			if(gameOverBg!=null){gameOverBg.setVisible(false);}
			if(tryAgainText!=null){tryAgainText.setVisible(false);}
			for(int j=0;j<pauseSpiderSprites.length;j++){
				pauseSpiderSprites[j].setVisible(false);
			}
			if(pauseText!=null){pauseText.setVisible(false);}
			// Leaving the pause menu gives back the jump, shoot and pause buttons that gamePause took.
			if(pauseButton!=null&&pauseButton.isVisible()&&!tryAgainBool){gameScene.getTopLayer().registerTouchArea(jumpSprite);gameScene.getTopLayer().registerTouchArea(shootButton);gameScene.getTopLayer().registerTouchArea(pauseButtonSprite);}
			if(pauseButton!=null){if(pauseButton.isVisible()&&!tryAgainBool){pauseButton.setVisible(false);gameScene.unregisterTouchArea(pauseButton);}}
			if(restartButton!=null){if(restartButton.isVisible()&&tryAgainBool){restartButton.setVisible(false);gameScene.unregisterTouchArea(restartButton);}}
			if(submitScoreBtn!=null){if(submitScoreBtn.isVisible()&&tryAgainBool){submitScoreBtn.setVisible(false);gameScene.unregisterTouchArea(submitScoreBtn);}}
			if(menuButton!=null){if(menuButton.isVisible()){menuButton.setVisible(false);gameScene.unregisterTouchArea(menuButton);}}
			if(SoundButton!=null){SoundButton.setVisible(false);gameScene.unregisterTouchArea(SoundButton);}
			// gameOverCoinText serves as the guard for the whole group; the other five texts are
			// assumed to exist whenever it does.
			if(gameOverCoinText!=null){
				gameOverCoinText.setVisible(false);
				gameOverDistanceText.setVisible(false);
				gameOverBestDistanceText.setVisible(false);
				zombiesKilledText.setVisible(false);
				distanceText.setVisible(false);
				bestDistanceText.setVisible(false);			

			}	
			adBool=false;


		}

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

		// Unregistering first keeps a single copy of each, the one gamePause takes away.
		gameScene.getTopLayer().unregisterTouchArea(jumpSprite);
		gameScene.getTopLayer().unregisterTouchArea(shootButton);
		gameScene.getTopLayer().unregisterTouchArea(pauseButtonSprite);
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
		deathFallTimerCancel();
		timerCancel();
		lifeTimerCancel();
		saveMeTimerCancel();

		SaveGame();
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

		deathFallTimerCancel();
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
    /**
     * This only acts while the game-over background exists and is hidden. With enough coins it
     * saves progress, stops music, timers and the man animation, then opens save-me.
     */
    public void tryAgain()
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
					deathFallTimerCancel();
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
						targetBool = false;
						if (tryAgainBool) {
							bsuspend = false;
						}
						
						continueSprite.setVisible(false);
						continueSprite1.setVisible(true);
						deathFallTimerCancel();
						timerCancel();
						lifeTimerCancel();
						saveMeTimerCancel();
						removePauseScreen();
						backVal = 0;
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
						deathFallTimerCancel();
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
						deathFallTimerCancel();
						timerCancel();
						lifeTimerCancel();
						saveMeTimerCancel();
						removePauseScreen();
						backVal = 0;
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
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		// FbAd is null if no interstitial was ever created.
		if (FbAd != null) {
			FbAd.destroy();
		}
	}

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
			} else if (laserBulletsTime >= 10 && manSprite != null) {
				// 10, not 11: the laser timer's first tick may already have run.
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
			if (spiderDeathSprite.getX() > -720) {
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

	private void zombieDeathAnimation(int zombieIndex) {
		// Skipped once the hero is falling (fallTimer 1). Otherwise it plays 4 frames of 60 ms
		// once, then hides itself.
		if (fallTimer == 0) {

			zombieDeathSprite[zombieIndex].setVisible(true);
			zombieDeathSprite[zombieIndex].animate(new long[] { 60, 60, 60,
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
		// While the bubble is visible, or once no life is left, a hit costs no life.
		if (!(bubbleSprite.isVisible()) && lifes > 0) {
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
				deathFallTimerCancel();
				// All timers are stopped before deathFallTimerStart, so the death-fall timer runs alone.
				deathFallTimerStart();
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

	@Override
	public Engine onLoadEngine() {
		// The 720x480 camera is the coordinate space for all positions below. For example, x = 720
		// is the right edge of the view.
		this.mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 10, 10, 1.0f);
		final EngineOptions eo = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				this.mCamera);
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		// Rendering is capped at 60 frames per second.
		final Engine engine = new LimitedFPSEngine(eo.setNeedsMusic(true)
				.setNeedsSound(true), 60);

		return engine;
	}

	public void runGame() {
	}

	/**
	 * Any running timer is cancelled first, so only one tick task ever drives timetaken and
	 * speedTime.
	 */
	public void timerStart() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer == null) {
			timer = new Timer();
			task = new TestTimerTask();
			// Ticks every 100 ms, so 10 ticks of timetaken make one second.
			timer.schedule(task, 0, 100);
		}
	}

	public void timerCancel() {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void saveMeTimerStart() {
		if (saveTimer != null) {
			saveTimer.cancel();
			saveTimer = null;
		}
		if (saveTimer == null) {

			// Set to 11 because the first tick runs at once and shows 10. The display then counts
			// 10 down to 0, and the tick one second after 0 ends the game, about 11 s in all.
			saveMeTime = 11;
			saveTimer = new Timer();
			task3 = new TestTimerTask3();
			saveTimer.schedule(task3, 0, 1000);
		}
	}

	public void saveMeTimerCancel() {
		try {
			if (saveTimer != null) {
				saveTimer.cancel();
				saveTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void laserBulletTimerStart() {
		if (laserTimer != null) {
			laserTimer.cancel();
			laserTimer = null;
		}
		if (laserTimer == null) {

			// Picking up more laser time while some remains adds to it. For example, 4 s left
			// becomes 15 s.
			if (laserBulletsTime == 0) {
				laserBulletsTime = laserTimeLimit;
			} else {
				laserBulletsTime = laserBulletsTime + laserTimeLimit;
			}
			laserTimer = new Timer();
			task4 = new TestTimerTask4();
			laserTimer.schedule(task4, 0, 1000);
		}
	}

	public void laserBulletTimerCancel() {
		try {
			if (laserTimer != null) {
				laserTimer.cancel();
				laserTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deathFallTimerStart() {
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
		if (timer1 == null) {
			timer1 = new Timer();
			task1 = new TestTimerTask1();
			// Starts after 20 ms, then runs every 50 ms.
			timer1.schedule(task1, 20, 50);
		}
	}

	public void deathFallTimerCancel() {
		try {
			if (timer1 != null) {
				timer1.cancel();
				timer1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void lifeTimerStart() {
		if (timer2 != null) {
			timer2.cancel();
			timer2 = null;
		}
		if (timer2 == null) {
			timer2 = new Timer();
			task2 = new TestTimerTask2();
			timer2.schedule(task2, 0, 50);
		}
	}

	public void lifeTimerCancel() {
		// Reset before cancelling so the next lifeTimerStart begins from zero.
		lifeAnimatedTime = 0;

		try {
			if (timer2 != null) {
				timer2.cancel();
				timer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void unlockTimerStart() {
		// Unlike the other start methods, a running unlock timer is left alone, so a repeat call
		// does not restart the alert.
		if (unlockTimer == null) {
			unlockTime = 2;
			unlockTimer = new Timer();
			task5 = new TestTimerTask5();
			unlockTimer.schedule(task5, 0, 1000);

		}
	}

	public void unlockTimerCancel() {
		unlockTime = 0;
		try {
			if (unlockTimer != null) {
				unlockTimer.cancel();
				unlockTimer = null;
				// The alert texts are hidden only when a timer was actually running.
				if (unlockedAlertText != null) {
					unlockedAlertText.setVisible(false);
				}
				if (unlockedAlertText1 != null) {
					unlockedAlertText1.setVisible(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void bgMusicPlay() {
		if (bgMusic != null) {
			if (soundBool) {
				if (!bgMusic.isPlaying()) {
					bgMusic.play();
				}
			}
		}
	}

	public void bgMusicStop() {
		if (bgMusic != null) {
			if (bgMusic.isPlaying()) {
				// Paused rather than stopped, so bgMusicPlay resumes the track.
				bgMusic.pause();
			}
		}
		if (crowMusic != null) {
			if (crowMusic.isPlaying()) {
				crowMusic.pause();
			}
		}

	}

	/**
	 * zombieIndex must be 0..9 to match the 10 rows of regions. Rows 6-9 reuse the art of rows
	 * 0-3.
	 */
	private void createZombieImage(int zombieIndex) {
		Random rdmn1 = new Random();
		// Chooses one of four variants (1..4). Each has its own start point, frame count and
		// timing.
		int num = rdmn1.nextInt(4) + 1;
		if (zombieSprite[zombieIndex] != null
				&& zombieSprite[zombieIndex].isAnimationRunning()) {
			zombieSprite[zombieIndex].stopAnimation();
		}
		PixelPerfectTiledTextureRegion[][] regions = {
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 },
				{ zombieReg4, zombieReg41, zombieReg42, zombieReg43 },
				{ zombieReg5, zombieReg51, zombieReg52, zombieReg53 },
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 } };
		if (num == 1) {
			// Variant 1 uses frames 0..9. The last frame holds 130 ms instead of 80. Zombie 0
			// starts at x = 720, the right edge of the camera.
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 720, 100.0f, regions[zombieIndex][0]);
			zombieSprite[zombieIndex].animate(new long[] { 80, 80, 80, 80,
					80, 80, 80, 80, 80, 130 }, 0, 9, true);
		} else if (num == 2) {
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 660, 150.0f, regions[zombieIndex][1]);
			zombieSprite[zombieIndex].animate(new long[] { 100, 100, 100,
					100, 100, 100, 100, 100, 100, 150 }, 0, 9, true);
		} else if (num == 3) {
			// For example, zombie 3 as variant 3 starts at 3*100+600 = 900, off screen to the
			// right.
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 600, 200.0f, regions[zombieIndex][2]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150 }, 0, 5, true);
		} else {
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 100 + 560, 230.0f, regions[zombieIndex][3]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150, 150, 150 }, 0, 7, true);
		}
	}

	/**
	 * Swaps in a new sprite of a random variant. The same slot in the scene's top layer is
	 * replaced, so the array and the layer keep pointing at the same object.
	 */
	private void replaceZombieImage(int zombieIndex) {
		Random rdmn1 = new Random();
		int num = rdmn1.nextInt(4) + 1;
		PixelPerfectTiledTextureRegion[][] regions = {
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 },
				{ zombieReg4, zombieReg41, zombieReg42, zombieReg43 },
				{ zombieReg5, zombieReg51, zombieReg52, zombieReg53 },
				{ zombieReg, zombieReg01, zombieReg02, zombieReg03 },
				{ zombieReg1, zombieReg11, zombieReg12, zombieReg13 },
				{ zombieReg2, zombieReg21, zombieReg22, zombieReg23 },
				{ zombieReg3, zombieReg31, zombieReg32, zombieReg33 } };
		// position of this zombie's entity in the top layer
		int index = zombieIndex + 16;
		if (zombieSprite[zombieIndex] != null
				&& zombieSprite[zombieIndex].isAnimationRunning()) {
			zombieSprite[zombieIndex].stopAnimation();
		}
		if (num == 1) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 560, 270.0f, regions[zombieIndex][0]);
			// Without this replace, the scene would keep drawing the old, stopped sprite.
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 80, 80, 80, 80,
					80, 80, 80, 80, 80, 130 }, 0, 9, true);
		} else if (num == 2) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 660, 270.0f, regions[zombieIndex][1]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 100, 100, 100,
					100, 100, 100, 100, 100, 100, 150 }, 0, 9, true);
		} else if (num == 3) {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 600, 270.0f, regions[zombieIndex][2]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150 }, 0, 5, true);
		} else {
			zombieSprite[zombieIndex] = null;
			zombieSprite[zombieIndex] = new PixelPerfectAnimatedSprite(
					zombieIndex * 50 + 500, 270.0f, regions[zombieIndex][3]);
			gameScene.getTopLayer().replaceEntity(index,
					zombieSprite[zombieIndex]);
			zombieSprite[zombieIndex].animate(new long[] { 150, 150, 150,
					150, 150, 150, 150, 150 }, 0, 7, true);
		}
	}

	/**
	 * Only j == 1 does anything. Every entry of zombieSprite must be non-null here.
	 */
	private void changeZombieImage(int j) {
		if (j == 1) {
			for (int i = 0; i < zombieSprite.length; i++) {
				// Only zombies strictly between x 730 and 740 are recycled.
				if (zombieSprite[i].getX() < 740.0f
						&& zombieSprite[i].getX() > 730.0f) {
					// Cleared so the new sprite can collide again.
					zombieCollisionBools[i] = false;
					Random rdmn = new Random();
					replaceZombieImage(i);
					// Lifts the new sprite by 0, 100, 200 or 300 px. For example, y 270 becomes
					// 270, 170, 70 or -30.
					zombieSprite[i].setPosition(zombieSprite[i].getX(),
							zombieSprite[i].getY()
									- Math.abs(rdmn.nextInt(4)) * 100);
				}
			}
			return;
		}
	}

	/**
	 * Resets per-run state. Several of these fields are static and outlive the activity instance,
	 * so they must be reset here.
	 */
	private void init() {
		saveMeUses = 0;
		saveMeTime = 10;
		saveMeCoins = 100;
		totalZombies = 0;
		totalCoins = 0;
		spiderHits = 0;
		straightBullets = 0;
		angleBullets = 0;
		laserBulletsTime = 0;
		earnedCoins = 0;
		shockTime = 0;
		distanceIncrement = 0;
		distanceTravelled = 0;
		collisionBlock = 0;
		bubbleLifeTime = 0;
		lifes = 3;
		fallTimer = 0;
		startVal = 0;
		Utilities.submitActivityBool = false;
		for (int i = 0; i < gap.length - 1; i++) {
			gap[i] = gap[i];
		}
		for (int i = 0; i < ht.length - 1; i++) {
			ht[i] = ht[i];
		}
		for (int i = 0; i < zombieSprite.length; i++) {
			zombieCollisionBools[i] = false;
		}
		for (int i = 0; i < dogSprite.length; i++) {
			dogCollisionBools[i] = false;
		}
		selRdmn = new Random();
		rectBX = 72;
		rectBY = 380;
		rectBW = bWd[0];
		// Each height reaches the bottom of the 480 px view: 480-380 = 100, 480-280 = 200, 480-330
		// = 150.
		rectBH = 480 - rectBY;
		rectO = 2;
		rectWX = 670;
		rectWY = 280;
		rectWW = wWd[0];
		rectWH = 480 - rectWY;
		rectWX1 = 670;
		rectWY1 = 330;
		rectWW1 = bWd[0];
		rectWH1 = 480 - rectWY1;
		rocTime = 0;
		moveBgInt = 5;
		moveInt = 7;
		speedTime = 0;
		speedUpdatedTime = 0;
		color1 = 78;
		color2 = 2;
		color3 = 9;
		timetaken = 0;
		time1 = 0;
		time2 = 0;
		time3 = 0;

		collisionBool = false;
		upBool = false;
		downBool = true;
		bSuspend = false;
		downBBool = false;
		powerBool = false;
		gapFallBool = false;
		manFallBool = false;
		gapRocBool = false;
		showCoinBool = false;
		adBool = false;
		ReadGamedata();
		ReadAchievementsData();
		SaveGame();
		SaveAchievementsGame();
		ReadGamedata();
		ReadAchievementsData();

	}

	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (mEngine.getScene() == gameScene && !bsuspend && !tryAgainBool
				&& lifes != 0 && !gapFallBool) {
			bsuspend = true;
			gamePause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pauses only if the game is not already suspended or on the try-again screen.
		if (mEngine.getScene() == gameScene && !bsuspend && !tryAgainBool
				&& lifes != 0 && !gapFallBool) {
			bsuspend = true;
			gamePause();

		}

	}

	@SuppressWarnings("unused")
	private void systemPrinter(String val) {
	}


	@Override
	public void onLoadResources() {

		Texture loadTextureAtlas = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		loadTextureRegion = TextureRegionFactory.createTiledFromAsset(
				loadTextureAtlas, this, "gfx/Ingame/c03.png", 0, 0, 2, 3);

		Texture mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture1 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture2 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture3 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture4 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture5 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture6 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture7 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mFontTexture8 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		//for strokeFonts
		Texture strokeFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture1 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture3 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture4 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture5 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture strokeFontTexture6 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		String mFontName = "gfx/fonts/Blade 2.ttf";
		String mFontName1 = "gfx/fonts/chp-fire.ttf";
		String mFontName4 = "gfx/fonts/bloodcrow.ttf";

		Typeface tf1 = Typeface.createFromAsset(getAssets(), mFontName);
		Typeface tf2 = Typeface.createFromAsset(getAssets(), mFontName1);
		Typeface tf4 = Typeface.createFromAsset(getAssets(), mFontName4);

		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT_BOLD,
				Typeface.BOLD_ITALIC), 31, true, Color.WHITE);
		mFont1 = new Font(mFontTexture1, tf1, 50, true, Color.rgb(204, 51, 51));
		mFont2 = new Font(mFontTexture2, Typeface.create(Typeface.DEFAULT_BOLD,
				Typeface.BOLD_ITALIC), 50, true, Color.WHITE);
		mFont3 = new Font(mFontTexture3, Typeface.create(Typeface.DEFAULT_BOLD,
				Typeface.BOLD_ITALIC), 21, true, Color.YELLOW);
		mFont4 = new Font(mFontTexture4, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD_ITALIC), 19, true, Color.YELLOW);
		mFont5 = new Font(mFontTexture5, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD_ITALIC), 18, true, Color.WHITE);
		mFont6 = new Font(mFontTexture6,Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 23, true,Color.WHITE);
		mFont7 = new Font(mFontTexture7, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 21, true,Color.WHITE);
		lbFont = new Font(mFontTexture8, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 16, true, Color.WHITE);
				
		//Fonts For StrokeText
		mStrokeFont = new StrokeFont(strokeFontTexture, tf4, 30, true, Color.rgb(168, 63, 47), 0,Color.YELLOW); 
				
		mStrokeFont1 = new StrokeFont(strokeFontTexture1, tf2, 80, false,Color.WHITE, 2,	Color.rgb(243, 129, 23)); 
				
		mStrokeFont2 = new StrokeFont(strokeFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 28, true,
				Color.WHITE, 1,	Color.rgb(243, 0, 0)); 
				
		mStrokeFont3 = new StrokeFont(strokeFontTexture3, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 27, true,
				Color.WHITE, 1,	Color.rgb(243, 0, 0)); 
				
		mStrokeFont4 = new StrokeFont(strokeFontTexture4, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 35, true,
                Color.WHITE, 2,	Color.rgb(243, 0, 0)); 
				
		mStrokeFont5 = new StrokeFont(strokeFontTexture5, tf2, 50, false,Color.WHITE, 2,Color.rgb(243, 129, 23)); 
				
		mStrokeFont6 = new StrokeFont(strokeFontTexture6, tf2, 70, false,Color.WHITE, 2,Color.rgb(243, 129, 23)); 

		// Every Font and StrokeFont texture created above must be in this list. A new font needs
		// its texture added here and the font added to loadFonts.
		this.mEngine.getTextureManager().loadTextures(loadTextureAtlas,
				mFontTexture, mFontTexture1, mFontTexture2, mFontTexture3,
				mFontTexture4, mFontTexture5, mFontTexture6,
				mFontTexture7, mFontTexture8,
				strokeFontTexture,
				strokeFontTexture1,
				strokeFontTexture2,
				strokeFontTexture3,
				strokeFontTexture4,
				strokeFontTexture5,
				strokeFontTexture6);

		this.mEngine.getFontManager().loadFonts(mFont, mFont1, mFont2, mFont3,
				mFont4, mFont5, mFont6,mFont7,lbFont,
				mStrokeFont,
				mStrokeFont1,
				mStrokeFont2,
				mStrokeFont3,
				mStrokeFont4,
				mStrokeFont5,
				mStrokeFont6);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Scene onLoadScene() {
		// One-layer scene; all loading entities go on its top layer.
		this.loadBgScene = new Scene(1);
		Rectangle loadBG = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		loadBG.setColor(0, 0, 0);

		this.loadAnimatedSprite = new AnimatedSprite(90, 80, loadTextureRegion);

		ChangeableText loadingText = new ChangeableText(0, 0, mFont1,
				getResources().getString(R.string.loading), textLength);
		// Centers the text on the 720-wide load scene, then shifts it 30 right. A 200-wide text
		// gives x = 360 - 100 + 30 = 290. The width is taken before the 1.7 scale is applied.
		loadingText.setPosition(360.0f - (loadingText.getWidth() / 2.0f)
				+ 30.0f, 390.0f);
		loadingText.setScale(1.7f);
		loadingText.setColor(1, 0, 0);

		this.loadBgScene.getTopLayer().addEntity(loadBG);
		this.loadBgScene.getTopLayer().addEntity(this.loadAnimatedSprite);
		this.loadBgScene.getTopLayer().addEntity(loadingText);

		// Heavy loading runs off the UI thread while loadBgScene is on screen. Switching to
		// logoScene waits for onComplete, after all assets and scenes exist.
		IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				// Five durations for frames 0 to 4, looping. The 2x3 region has six tiles, and the
				// last one is not used.
				loadAnimatedSprite.animate(
						new long[] { 300, 200, 200, 200, 700 }, 0, 4, true);
				loadAssets();
				loadingScenes();
			}

			@Override
			public void onComplete() {
				// gameTime is reset before timerStart so the count begins from zero.
				gameTime=0;
				timerStart();
				logoScene.setVisible(true);
				mEngine.setScene(logoScene);

			}
		};

		this.context = this;
		// AsyncTask must be created and executed on the UI thread, so the loader is started
		// through runOnUiThread.
		runOnUiThread(new Runnable() {
			public void run() {
				new AsyncTaskLoader(context).execute(callback);
			}
		});

		return loadBgScene;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
	
	class TestTimerTask1 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene) {
				fallTimer = fallTimer + 1;
				// Below 4 collisions the body moves sideways by moveInt each tick; from 4 on it
				// falls downward.
				if(collisionBlock < 4){
					manDeathSprite.setPosition(manDeathSprite.getX() + moveInt, manDeathSprite.getY());
				}else{
					manDeathSprite.setPosition(manDeathSprite.getX(), manDeathSprite.getY() + moveInt);
				}
				// After 20 ticks the death move ends and try-again shows. The counter restarts at
				// 1, so a later run with no other reset ends after 19 ticks.
				if (fallTimer == 20) {
					deathFallTimerCancel();
					fallTimer =1;
					tryAgainBool=true;
					tryAgain();
				}

			}

		}

	}

	class TestTimerTask2 extends TimerTask {

		@Override
		public final void run() {
			if (lifePowerSprite.isVisible() && lifeAnimatedTime <=14) {
				lifeAnimatedTime=lifeAnimatedTime + 1;
				// Ticks 1 to 7 grow the scale by 0.1 each, from 1.0 to 1.7. Ticks 8 to 14 shrink
				// it back.
				if(lifeAnimatedTime <= 7){
					lifePowerSprite.setScale(lifePowerSprite.getScaleX() + 0.1f);
				}else
					if(lifeAnimatedTime <= 14){
						lifePowerSprite.setScale(lifePowerSprite.getScaleX() - 0.1f);
					}
				if(lifeAnimatedTime == 14){
					lifePowerSprite.setVisible(false);
					// Setting the scale to exactly 1 drops any float drift from the fourteen 0.1
					// steps.
					lifePowerSprite.setScale(1);
					lifeAnimatedTime=0;
					showLifes();
					lifeTimerCancel();
				}
			}

		}

	}
	
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String arg1) {
	}
	
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd arg0) {
	}
	
	@Override
	public void onAdColonyAdStarted(AdColonyAd arg0) {
		
	}
	
	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Only a successful reward grants anything. The coin grant is a fixed 50, whatever amount
		// the reward reports.
		if (reward.success()) {
			vc_name = reward.name();
			total_amount += reward.amount();
			Toast.makeText(getApplicationContext(),
					"Earn coins by watching videos!" + "\n" +"You earned: " + total_amount + " " + vc_name + ".", Toast.LENGTH_SHORT).show();
		
		earnedCoins+=videoCoins;
		coins+=videoCoins;
		
		// Data is saved before it is read back, so the reloaded values include the 50 just added.
		SaveGame();
		SaveAchievementsGame();
		ReadGamedata();
		ReadAchievementsData();
		
		// The total-coins text only exists once its screen has been built.
		if(getMoreTotalCoinsText!=null){
			getMoreTotalCoinsText.setText(getResources().getString(R.string.totalCoins) + "  " + Integer.toString(coins));
			}
		}
		
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {}

	@Override
	public void onAdLoaded(Ad arg0) {
		 // A loaded interstitial is shown only on try-again, while paused, or when backVal is 2.
		 // In other states it stays loaded and is not shown.
		 if(FbAd!=null && (tryAgainBool ||bsuspend || backVal==2))
	        FbAd.show();
		 
	}

	@Override
	public void onAdClicked(Ad arg0) {		
	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}

	public class AsyncTaskLoader extends
			AsyncTask<IAsyncCallback, Integer, Boolean> {
		IAsyncCallback[] _params;

		public AsyncTaskLoader(Context context) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Each callback's workToDo runs here, in order, on the background thread. The array is
		 * kept so onPostExecute can call onComplete on the same callbacks. With no callbacks,
		 * nothing runs and the result is still true.
		 */
		@Override
		protected Boolean doInBackground(IAsyncCallback... params) {
			int count = params.length;
			this._params = params;
			for (int loop = 0; loop < count; loop++) {
				{
					params[loop].workToDo();
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// AsyncTask runs doInBackground before onPostExecute, so _params is already set here.
			// onComplete runs on the UI thread only after every workToDo has returned.
			int count = this._params.length;
			for (int loop = 0; loop < count; loop++) {
				this._params[loop].onComplete();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

}
