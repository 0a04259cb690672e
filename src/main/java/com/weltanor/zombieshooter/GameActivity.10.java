package com.weltanor.zombieshooter;

import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener,
        AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener {

	/**
	 * These are static, so they outlive one activity instance and carry over into the next game in
	 * the same process.
	 */
	private static int straightBullets=0;
	private static int angleBullets = 0;
	private static int equippedGunNumber=1;
	private static int totalKilledZombies=0;
	
	//Animated GameObjects/////////////////////////
	AnimatedSprite lifePowerSprite,thunderSprite,crowBloodSprite,birdCoinSprite,dogCoinSprite,blockSprite,blockSprite1,blockSprite2;
	PixelPerfectAnimatedSprite manSprite,bubbleSprite,powerSprite;
	AnimatedSprite[] lifeSprites;
	PixelPerfectAnimatedSprite[] bulletSprite,dogSprite,fireBallSprite,coinSprite,crowSprite;
	AnimatedSprite[] dogDeathSprite,coinMoveSprite;
	private int birdCoins=3,dogCoins=10;
	private int totalZombies,coins,totalCoins,lifes,bubbleLifeTime,collisionBlock,fallTimer;
	boolean  bsuspend,soundBool,heroJumpFinishBool,downBool,gapFallBool,gapRocBool,collisionBool,manFallBool,tryAgainBool,showCoinBool;
	Rectangle innerRect1,innerRect2,innerRect3;
	/////////TextureRegions/////////////////
	PixelPerfectTiledTextureRegion ladyReg,ladyReg1,ladyReg2,ladyReg3;
	PixelPerfectTiledTextureRegion ramboReg,ramboReg1,ramboReg2,ramboReg3;
	PixelPerfectTiledTextureRegion cowBoyReg,cowBoyReg1,cowBoyReg2,cowBoyReg3;
	PixelPerfectTiledTextureRegion powerReg1,powerReg2;
	int moveBgInt;
	private int[] fireBallValues,batValues,dogValues;
	private Music crowMusic;
	private Sound gameOverSound,enemyDeathSound,heroJumpFinish,crowDeathSound,coinSound,bonusLifeSound,bonusGunSound;	
	ChangeableText coinsText,zombiesText;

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
				timerCancels();
				timerCancel();
				lifeTimerCancel();
				
				if (!tryAgainBool &&(fallTimer==0)) {
					thunderSprite.setVisible(false);
					if (soundBool &&(gameOverSound!=null)) {
					gameOverSound.play();	
						
					}
					manDeathAnimation();
					tryAgainBool = true;
					tryagain_m();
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

			}else if((manSprite!=null)&&(blockSprite!=null)&&(blockSprite1!=null)&&(manSprite.collidesWith(blockSprite1)) && (manSprite.getY()+manSprite.getHeight())<=(innerRect2.getY())+moveBgInt+5.5&&(blockSprite.isVisible())){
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
			}else if((manSprite!=null)&&(blockSprite!=null)&&(blockSprite2!=null)&&(manSprite.collidesWith(blockSprite2)) && (manSprite.getY()+manSprite.getHeight())<=(innerRect3.getY())+moveBgInt+5.5&&(blockSprite.isVisible())){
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
						
					}else if (equippedGunNumber<=2&&manSprite.getTextureRegion()==ladyReg1||manSprite.getTextureRegion()==ramboReg1||manSprite.getTextureRegion()==cowBoyReg1) {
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
					}else if (equippedGunNumber<=3&&manSprite.getTextureRegion()==ladyReg2||manSprite.getTextureRegion()==ramboReg2||manSprite.getTextureRegion()==cowBoyReg2) {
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
	 
}
