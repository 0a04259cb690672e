package com.weltanor.zombieshooter;
import android.view.MotionEvent;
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

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,AdColonyAdListener,
AdColonyAdAvailabilityListener,AdColonyV4VCListener,InterstitialAdListener{

	/**
	 * The upper bound for selectedGun when stepping forward.
	 */
	static private int totalGuns=3;

	private int ladyUnlocked;
	private int ramboUnlocked;


	/**
	 * The character capacity given to each ChangeableText.
	 */
	private int textLength=100;

	private Scene menuScene, levelScene,moreCoinsScene;

	private Font mFont,mFont4,mFont5,mFont6,mFont7;

	AnimatedSprite characterSelBackBtn, playButton,moreCoinsSprite,selectedImg,selectedImg1;

	static private  int unlockedAchievements=0;

	StrokeFont mStrokeFont;

	private Sound playSound;

	ChangeableText charactersText,weaponsText,achievementAlertText,menuTotalCoinsText,moreCoinsText,totalCoinsText,
	gunCoinText,menuBestDistanceText,unlockedAlertText,popUpText,getMoreTotalCoinsText,ladyCoinsText,ramboCoinsText;

	/**
	 * One slot per achievement, 21 in total. A value above zero means unlocked.
	 */
	int unlockedAchievementValues[] = new int[21];

	AnimatedSprite weaponBkwdBtn,weaponFrwdBtn,popUpBg,popUpclose,popUpOk,gunSprite,topCoinImage,
	continueSprite,continueSprite1,ramboLock,ladyLock,achievementAlertSprite;

	private static int equippedGunNumber=1;

	private static int equippedCharacterNumber=0;

	AnimatedSprite[] lockedCharacters;

	public List<TiledTextureRegion> listTR;

	private int totalCoins;

	private int coins;

	static private int selectedGun=1;

	int weaponUnlockCoins[],backVal,bestDistance;

	boolean bsuspend,soundBool,tryAgainBool;

	static private int ladyUnlockCoins=5000;

	static private int ramboUnlockCoins=10000;

	Rectangle popUpRectangle;

	static private int inGamePurchaseIndex=0;//Default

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
					if((int)gunSprite.getCurrentTileIndex()==0)
						equippedGunNumber=1;
					else if((int)gunSprite.getCurrentTileIndex()==3)
						equippedGunNumber=2;
					else if((int)gunSprite.getCurrentTileIndex()==1)
						equippedGunNumber=3;

					// Tile 0 marks the selected character, and the first such index wins. If no
					// character shows tile 0, equippedCharacterNumber keeps its old value.
					for(int i=0;i<lockedCharacters.length;i++){
						if((int)lockedCharacters[i].getCurrentTileIndex()==0){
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
		popUpRectangle=new Rectangle(0, 0, 720, 480);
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
}
