package com.weltanor.zombieshooter;

import android.content.Intent;
import android.widget.Toast;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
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

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,AdColonyAdListener,AdColonyAdAvailabilityListener,AdColonyV4VCListener,InterstitialAdListener{

	/**
	 * Maximum character count given to every ChangeableText here; longer text set later will not
	 * fit.
	 */
	private int textLength = 100;
	private Sound gameOverSound;
	public List<TiledTextureRegion> listTR;
	StrokeFont mStrokeFont2,mStrokeFont3,mStrokeFont6;
	private Font mFont3;
	AnimatedSprite restartButton,pauseButton,menuButton,SoundButton,achievementAlertSprite,continueSprite,continueSprite1,submitScoreBtn;
	AnimatedSprite manDeathSprite,submitBackBtn,pauseBg,pauseBg1,gameOverBg;
	Rectangle saveMeBg;
	AnimatedSprite saveMeCancel;
	ChangeableText pauseText,tryAgainText,saveMeText,coinsText,distanceText,bestDistanceText,saveMeCountText,menuBestDistanceText,menuTotalCoinsText,gameOverDistanceText,gameOverBestDistanceText,gameOverCoinText,saveMeCoinsText,achievementAlertText,zombiesKilledText;
	AnimatedSprite[] pauseSpiderSprites;
	AnimatedSprite saveMeTimerSprite,saveMeBGSprite,saveMeCoinSprite;
	PixelPerfectTiledTextureRegion coinReg;
	PixelPerfectAnimatedSprite manSprite,bubbleSprite;
	/**
	 * Sized for at most 21 achievements; the menu badge counts every slot holding a value above
	 * zero.
	 */
	int[] unlockedAchievementValues =new int[21];//Max number of achievements here
	/**
	 * Static, so these values outlive a single GameActivity instance. saveMeCoins doubles after
	 * each save-me and is capped at saveMeCoinsLimit: 100, 200, 400, 800, 1600, then 2000 from
	 * then on.
	 */
	private static int earnedCoins=0,unlockedAchievements=0,totalSaveMeOptions=0,saveMeUses=0,saveMeCoins=100,saveMeCoinsLimit=2000;
	private int bubbleLifeTime;
	int bestDistance;
	private int coins;
	private int lifes;
	boolean soundBool;
	boolean tryAgainBool;
	private int fallTimer;
	private Scene gameScene, menuScene;
	private boolean adBool;
	boolean gapFallBool;
	private int totalCoins;
	boolean bsuspend;
	 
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
					timerCancels();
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
					timerCancels();
					timerCancel();
					lifeTimerCancel();
					saveMeTimerCancel();
					removePauseScreen();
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
					timerCancels();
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
			saveMeBg = new Rectangle(0,0, 720, 480);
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
						timerCancels();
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
			if(pauseButton!=null){if(pauseButton.isVisible()&&!tryAgainBool){pauseButton.setVisible(false);gameScene.unregisterTouchArea(pauseButton);}}
			if(restartButton!=null){if(restartButton.isVisible()&&tryAgainBool){restartButton.setVisible(false);gameScene.unregisterTouchArea(restartButton);}}
			if(submitScoreBtn!=null){if(submitScoreBtn.isVisible()&&tryAgainBool){submitScoreBtn.setVisible(false);gameScene.unregisterTouchArea(submitScoreBtn);}}
			// menuButton is unregistered from the scene's top layer, not from the scene itself
			// like the others.
			if(menuButton!=null){if(menuButton.isVisible()){menuButton.setVisible(false);gameScene.getTopLayer().unregisterTouchArea(menuButton);}}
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
	}
