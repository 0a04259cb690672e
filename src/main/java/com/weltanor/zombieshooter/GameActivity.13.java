package com.weltanor.zombieshooter;
import android.widget.Toast;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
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

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener{
	/**
	 * These static fields outlive any single GameActivity instance.
	 */
	private static int earnedCoins = 0;
	private static int shockTime = 0;
	private static int playedGames = 0;

	private static int selectedGun = 1;

	// LOCKING THE RESOURCES FOR CHARACTER

	private static int ladyUnlockCoins = 5000;
	private static int ramboUnlockCoins = 10000;

	public static boolean targetBool = false;

	private int ladyUnlocked;
	private int ramboUnlocked;
	private int subMachineUnlocked;
	private int grenadeUnlocked;

	int[] weaponUnlockCoins;

	private static int inGamePurchaseIndex = 0;//Mainly used for purchases within the game
	private static int inAppPurchaseIndex = 0;//Mainly used for iap and purchases
	
	private Scene levelScene;
	private Scene gameScene;
	private Scene moreCoinsScene;

	private int coins, totalCoins;

	private int fallTimer;
	private int textLength = 100;

	ChangeableText popUpText;
	Rectangle popUpRectangle;
	AnimatedSprite popUpBg;
	AnimatedSprite gunSprite;
	AnimatedSprite ladyLock;
	AnimatedSprite ramboLock;
	AnimatedSprite lockedCharacters[];
	AnimatedSprite popUpclose;
	AnimatedSprite popUpOk;

	ChangeableText totalCoinsText;
	AnimatedSprite getMoreBack;
	AnimatedSprite getMoreBgPatches[];
	ChangeableText getMoreInfoText;
	ChangeableText getMoreTotalCoinsText;
	ChangeableText getMoreCoinsText;
	AnimatedSprite getMoreCoinsBg;
	AnimatedSprite getMoreCoinImgs[];
	AnimatedSprite getMoreBGBuyBtns[];
	ChangeableText buyText[];
	ChangeableText coinsNumberText[];
	ChangeableText coinsCostText[];
	StrokeFont mStrokeFont;
	StrokeFont mStrokeFont3;
	ChangeableText freeCoinsText;
	AnimatedSprite freeCoinsSprite;
	PixelPerfectTiledTextureRegion coinReg;
	TimerAlgorithm timerAlgorithm;

	/*
	 * Different No of Coins for coins UI popUp
	 */
	String numberOfCoins[];

	/*
	 * Different Dollar values for coins UI popUp
	 */
	String costOfCoins[];

		
	AdColonyV4VCAd v4vc_ad;
	
	private Font mFont;

	private Font mFont3;
	private Font mFont4;
	public List<TiledTextureRegion> listTR;

	boolean bsuspend;
	boolean tryAgainBool;
	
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
						
						v4vc_ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID")
				        .withListener(GameActivity.this).withConfirmationDialog().withResultsDialog();
					
					String s = "" + v4vc_ad.getAvailableViews();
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
		freeCoinsText.setPosition(((float)720 - (float)freeCoinsSprite.getWidth()/(float)2) - (float)freeCoinsText.getWidth()/(float)2, 20);
		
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
		timerCancels();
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

	

}
