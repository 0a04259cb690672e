package com.weltanor.zombieshooter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener {	
	
	//Local Fields
	public List<TiledTextureRegion> listTR;
	
	private int totalCoins;
	private int coins;
	private Scene splashScene, logoScene, menuScene, leaderBoardScene, gameScene;
	private Font mFont, lbFont;
	private int textLength = 100;
	AnimatedSprite continueSprite, continueSprite1, lbSprite, lbBackSprite, lbYestSprite, youWonSprite, achievementAlertSprite;
	ChangeableText waitingText, menuBestDistanceText, menuTotalCoinsText, achievementAlertText, yestWnrRank, yestWnrName, yestWnrPhoneNum, yestWnrHighScore, congratsName;
	IUpdateHandler lbHandler;
	String country;
	float gameTime;
	private static String[] countryNames = {"ar", "de", "en", "es", "fr", "it", "pt", "ru", "zh"};
	private static int unlockedAchievements = 0;
	int totalUsers;
	ChangeableText[] ranks;
	ChangeableText[] highScorers;
	ChangeableText[] phoneNumbers;
	ChangeableText[] topScoreValues;	
	int[] unlockedAchievementValues = new int[21];	
	private boolean leaderBool; //To check if user clicked back button
	Context context;
	boolean bsuspend;
	int bestDistance;
		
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

		if(Utilities.contextBool && Utilities.yesterdayPlayers > 0)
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
		else if(!Utilities.contextBool || Utilities.yesterdayPlayers ==0)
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
}
