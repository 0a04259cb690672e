package com.weltanor.zombieshooter;

import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity. It handles scene touches and acts as the listener for AdColony ads, AdColony
 * rewarded-video results and Facebook interstitial ads. The per-frame helpers below all return
 * early while tryAgainBool or bsuspend is set.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener,AdColonyAdListener,AdColonyAdAvailabilityListener,AdColonyV4VCListener,InterstitialAdListener{

	/**
	 * Static, so the value outlives this activity instance for as long as the process lives.
	 */
	private static int distanceTravelled = 0;   // Main km distance travelled

	int moveInt;

	private int spiderCoins = 5;
	
	
	// block constants
	int rectBX, rectBY, rectBW, rectBH, rectO;
	int rectWX, rectWY, rectWW, rectWH;
	int rectWX1, rectWY1, rectWW1, rectWH1;
	int moveBgInt;
	
		
	//============================Sprites===========================================
	/**
	 * Houses man sprite
	 */
	PixelPerfectAnimatedSprite manSprite;
	// Spike sprite
	PixelPerfectAnimatedSprite[] spikeArray;
	PixelPerfectAnimatedSprite spiderSprite;
	AnimatedSprite spiderDeathSprite,spiderCoinSprite;
	PixelPerfectAnimatedSprite[] dogSprite,zombieSprite;
	AnimatedSprite[] dogDeathSprite,zombieDeathSprite;
	/**
	 * Hit sprite that follows the man's position.
	 */
	PixelPerfectAnimatedSprite manHitSprite;
	PixelPerfectAnimatedSprite[] bulletSprite;
	PixelPerfectAnimatedSprite bubbleSprite;
	AnimatedSprite bulletCounterSprite;
	
	//==================================Rectangles==================================
	/**
	 * Rectangles are used to fill the color block. 
	 */
	Rectangle myRectangle,myRectangle1,myRectangle2;
	Rectangle innerRect1,innerRect2,innerRect3;

	// ================================Images=======================================
	AnimatedSprite blockSprite;
	AnimatedSprite blockSprite1;
	AnimatedSprite blockSprite2;
	Rectangle targetBg;
	AnimatedSprite targetBgSprite;

	//Target reaching variables
	ChangeableText dayTargetTitleText,commonDescText;


	// Properties
	private int coins, bubbleLifeTime, spiderHits, spiderBulletId, spiderValue, rewardedCoins;
	// Coins earned
	private static int earnedCoins = 0;
	
	//----------------
	// Bullet Code
	//---------------
	private static int straightBullets = 0,angleBullets=0,laserBulletsTime = 0;
	// Shows the remaining bullets next to the man
	ChangeableText bulletsText;
	
	private static int totalKilledZombies = 0;
	
	boolean upBool,downBool,gapRocBool;
	
	/**
	 * Shows the coin count
	 */
	ChangeableText coinsText;
	/**
	 * Whether each zombie / dog is falling (not standing on a block)
	 */
	boolean[] zombieCollisionBools,dogCollisionBools;
	boolean bsuspend,soundBool,heroJumpFinishBool;
	
	// Shows the killed zombie count
	ChangeableText zombiesText;
	TimerAlgorithm timerAlgorithm;
	private int totalZombies;
	
	/**
	 * Target task menu key and OK button.
	 */
	AnimatedSprite taskMenuKey,taskOkButton;
	
	/**
	 * try again boolean keeps tracking the game end 
	 * to pop-up the main screen with score card and ask 
	 * them to play again or drop the game.
	 */	
	boolean tryAgainBool;
	
	//--------------------
	// Achievements codes
	//--------------------
	public static boolean targetBool = false;
	
	
	/**
	 * Sound effects
	 */
	private Sound heroJumpFinish,hitSound;

	private Sound enemyDeathSound;

	private Music crowMusic;

	// per obstacle hit state (1 = can still hit the man)
	private int[] zombieValues,dogValues,spikeValues;

	private Scene gameScene;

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
								manSprite.getY() + ((int)moveInt-1));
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
				timerCancels();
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
	
}
