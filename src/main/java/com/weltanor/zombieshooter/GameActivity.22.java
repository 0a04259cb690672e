package com.weltanor.zombieshooter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.TimerTask;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	// ===========================================================
	// Variables
	// ===========================================================

	private int textLength = 100;
	ChangeableText getMoreTotalCoinsText;

	StrokeFont mStrokeFont,mStrokeFont1,mStrokeFont2,mStrokeFont3,mStrokeFont4,mStrokeFont5,mStrokeFont6;

	Rectangle saveMeBg;
	private Scene logoScene, loadBgScene, levelScene, gameScene;
	private Font mFont,mFont1,mFont2,mFont3,mFont4,mFont5,mFont6,mFont7,
			lbFont;
	private int saveMeTime, collisionBlock, coins,fallTimer;
	/**
	 * These are static, so they are shared by every instance of this activity and outlive a
	 * recreated activity.
	 */
	private static int earnedCoins = 0,lifeAnimatedTime=0,unlockTime=0,laserBulletsTime=0;
	ChangeableText saveMeCountText;

	int backVal;

	private TiledTextureRegion loadTextureRegion;
	AnimatedSprite loadAnimatedSprite, lifePowerSprite, manDeathSprite;

	ChangeableText unlockedAlertText, unlockedAlertText1;
	
	Context context;
	boolean bsuspend, tryAgainBool;

	PixelPerfectAnimatedSprite bulletSprite[];
	
	private InterstitialAd FbAd;
	
	String vc_name;
	int total_amount,timetaken,speedTime,moveInt;
	
	float gameTime;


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
		Rectangle loadBG = new Rectangle(0, 0, 720, 480);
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

	class TestTimerTask5 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene
					|| mEngine.getScene() == levelScene) {
				if (unlockTime > 0) {
					unlockTime = unlockTime - 1;
				}
				// This is also true if unlockTime was already 0, so the alerts hide on the first
				// tick.
				if (unlockTime == 0) {
					unlockTimerCancel();
					unlockedAlertText.setVisible(false);
					unlockedAlertText1.setVisible(false);
				}
			}

		}

	}

	class TestTimerTask4 extends TimerTask {

		@Override
		public final void run() {
			// The laser time only counts down during active play, not while paused or on
			// try-again. At zero all laser sprites hide before the bullet type changes back.
			if (mEngine.getScene() == gameScene && bsuspend == false
					&& tryAgainBool == false) {
				if (laserBulletsTime > 0) {
					laserBulletsTime = laserBulletsTime - 1;
				}
				if (laserBulletsTime == 0) {
					laserBulletTimerCancel();
					for (int i = 0; i < bulletSprite.length; i++) {
						bulletSprite[i].setVisible(false);
					}
					changeBullet();
				}

			}

		}

	}

	class TestTimerTask extends TimerTask {

		@Override
		public final void run() {
			// Play-time counters only advance while the game scene is active and neither paused
			// nor on try-again.
			if (mEngine.getScene() == gameScene && bsuspend == false
					&& tryAgainBool == false) {
				timetaken++;
				speedTime++;
			}

		}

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
					timerCancels();
					fallTimer =1;
					tryAgainBool=true;
					tryagain_m();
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

	class TestTimerTask3 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene) {
				// The countdown only moves while the save-me overlay is visible. The tick after
				// the text shows 0 closes the offer and ends the game.
				if (saveMeBg.isVisible() && saveMeTime > 0) {
					saveMeTime = saveMeTime - 1;
					saveMeCountText.setText(Integer.toString(saveMeTime));
				} else if (saveMeTime == 0) {
					saveMeTimerCancel();
					saveMe(false);
					gameOver();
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
					"Earn coins by watching videos!" + "\n" +"You earned: " + total_amount + " " + vc_name + ".", Toast.LENGTH_SHORT);
		
		earnedCoins+=50;
		coins+=50;
		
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
