package com.weltanor.zombieshooter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.weltanor.zombieshooter.util.IabHelper;
import com.weltanor.zombieshooter.util.IabResult;
import com.weltanor.zombieshooter.util.Inventory;
import com.weltanor.zombieshooter.util.Purchase;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	private static int minZombies = 4;
	private static int maxZombies = 6;
	private static int earnedCoins = 0;
	private static int equippedGunNumber = 1;
	private static int saveMeCoins = 100;

	// ****************** InApp Purchase & billing ****************** //

	static int purchasedCoins = 0;

	static final String[] productIds ={ "coins_5000", "coins_12500", "coins_25000", ""};

	private Sound btnClick;

	PixelPerfectTiledTextureRegion cowBoyReg;
	PixelPerfectTiledTextureRegion cowBoyReg1;
	PixelPerfectTiledTextureRegion cowBoyReg2;
	PixelPerfectTiledTextureRegion cowBoyReg3;

	private Scene gameScene;

	ChangeableText getMoreTotalCoinsText;

	PixelPerfectTiledTextureRegion ladyReg;
	PixelPerfectTiledTextureRegion ladyReg1;
	PixelPerfectTiledTextureRegion ladyReg2;
	PixelPerfectTiledTextureRegion ladyReg3;

	IabHelper mHelper;

	PixelPerfectTiledTextureRegion ramboReg;
	PixelPerfectTiledTextureRegion ramboReg1;
	PixelPerfectTiledTextureRegion ramboReg2;
	PixelPerfectTiledTextureRegion ramboReg3;

	AnimatedSprite saveMeBGSprite;
	Rectangle saveMeBg;
	AnimatedSprite saveMeCancel;
	AnimatedSprite saveMeCoinSprite;
	ChangeableText saveMeCoinsText;
	ChangeableText saveMeCountText;
	ChangeableText saveMeText;

	ChangeableText totalCoinsText;

	// ++++++++++++++++++++++ Achievements ++++++++++++++++++++
	private String[] achievementsList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U"};

	long[] pattern = {0L, 100L, 0L};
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
	String[] numberOfCoins = {"5000", "12500", "25000", ""};
	String[] costOfCoins = {"$ 0.99", "$ 1.99", "$ 2.99", ""};
	AnimatedSprite[] lockedCharacters = new AnimatedSprite[3];
	private int ladyUnlocked = 0;
	private int ramboUnlocked = 0;
	private int subMachineUnlocked = 0;
	private int grenadeUnlocked = 0;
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
	private boolean leaderBool = false;
	private int fallTimer = 0;
	private int saveMeTime = 10;

	public  List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();
	public  List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();

	Context context = null;

	public  int startVal=0;

	private int totalZombies = 0;
	private int totalCoins = 0;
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
	boolean tryAgainBool = false;
	boolean startBool = false;

	Random random = new Random();
	AnimatedSprite pauseButtonSprite = null;

	AnimatedSprite thunderSprite = null;
	AnimatedSprite demoSprite1 = null;

	AnimatedSprite[] lifeSprites = new AnimatedSprite[3];
	AnimatedSprite[] zombieDeathSprite = new AnimatedSprite[minZombies + maxZombies];
	AnimatedSprite saveMeTimerSprite = null;

	int gap[] = {150, 115, 130, 130, 170,140,80,120,150,130,180,140};

	PixelPerfectTiledTextureRegion[] fireReg = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg1 = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg2 = new PixelPerfectTiledTextureRegion[10];
	PixelPerfectTiledTextureRegion[] fireReg3 = new PixelPerfectTiledTextureRegion[10];

	PixelPerfectAnimatedSprite spiderSprite = null;
	PixelPerfectAnimatedSprite[] zombieSprite = new PixelPerfectAnimatedSprite[minZombies + maxZombies];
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
	int rectBX = 240;
	int rectBY = 380;
	int rectBW = 600;
	int rectBH = 480 - rectBY;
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
	boolean[] zombieCollisionBools = new boolean[10];
	boolean[] dogCollisionBools = new boolean[2];
	boolean showCoinBool = false;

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

}
