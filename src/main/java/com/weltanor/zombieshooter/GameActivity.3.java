package com.weltanor.zombieshooter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.weltanor.zombieshooter.util.IabHelper;
import com.weltanor.zombieshooter.util.IabResult;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener, InterstitialAdListener{

	private Scene levelScene;
	
	/**
	 * These are offsets added to the rounded best distance to set a new daily target. There are 11
	 * values, from 300 to 800 in steps of 50.
	 */
	static private int []scoreValues = {300, 350, 400, 450,  500, 550, 600, 650, 700, 750, 800};

	private static int distanceTravelled = 0;
	private static int earnedCoins = 0;
	private static int unlockedGuns = 0;
	private static int playedGames = 0;
	private static int totalKilledZombies = 0;
	private static int totalSaveMeOptions = 0;
	private static int totalDistance = 0;

	private InterstitialAd FbAd;
	private com.google.android.gms.ads.InterstitialAd adMobAd;
	private Scene gameScene;
	private int checkInternet = 0;
	TimerAlgorithm timerAlgorithm;
	private int adCount = 0;
	LBAlgorithm lbAlgorithm;

	private String []achievementsList = 	{"A", "B", "C", "D", "E", "F", "G",  "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T","U"};
	String []achievementStrings = new String[achievementsList.length];
	/**
	 * Entry i holds the state of achievementsList[i] (0 means locked, 1 or 2 means unlocked). It
	 * must keep the same length and order as that list.
	 */
	int [] unlockedAchievementValues = new int[21];

	Vibrator mVibrator = null;

	private int ladyUnlocked;
	private int ramboUnlocked;
	private int subMachineUnlocked;
	private int grenadeUnlocked;
	Context context; 
	private int totalZombies;

	ChangeableText unlockedAlertText;
	ChangeableText unlockedAlertText1;

	private int coins;
	int bestDistance;
	boolean bsuspend;
	SharedPreferences myPrefs;
	IabHelper mHelper;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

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
				// entries 0 to 19 are all nonzero. The first zero entry stops the loop. "U" is not
				// guarded by its own value, so this runs on every call once the rest are unlocked.
				if( i == unlockedAchievementValues.length - 2 )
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
				unlockedAlertText.setVisible(true);

				unlockTimerCancel();			
				unlockTimerStart();
			}				
		}
		
		if ( mEngine.getScene() == gameScene)
		{
			if( unlockedAlertText1 != null)
			{
				unlockedAlertText1.setVisible(true);

				unlockTimerCancel();			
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
		final int sdkVersion = Build.VERSION.SDK_INT;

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

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setCancelable(false);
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
				AdColony.configure( this, "version:1.0.3,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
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
		
		// timerAlgorithm must exist before ReadGamedata, which calls isTimerExpired on it.
		timerAlgorithm = new TimerAlgorithm(this);
		
		ReadGamedata();
		ReadAchievementsData();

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
}
