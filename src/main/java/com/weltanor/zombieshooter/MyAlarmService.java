/*
 * Posts a single notification that opens GameActivity, then stops itself. The notification is
 * built with the platform builder on API 16 and later and with the support-library builder below
 * that. Both paths use notification id 0, so each run replaces the previous notification instead
 * of adding another.
 */
package com.weltanor.zombieshooter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class MyAlarmService extends Service
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
    @Override
	public void onStart(Intent intent, int startId) 
    {
    	super.onStart(intent, startId);
    	
    			// Rounds bestDistance to the nearest hundred by integer division, e.g. 1249 gives
    			// 1200 and 1250 gives 1300; adding dayAddDistance of 100 to the latter makes 1400.
    			int todaysDist = ((Utilities.bestDistance + 50)/100) * 100;
				int nextDayTarget =  todaysDist + Utilities.dayAddDistance;
		
				int currentapiVersion = android.os.Build.VERSION.SDK_INT;
				    // The int SDK level is compared with 3.0 as a double, so any level of 3 or
				    // more passes and the branches split only on 16; below 3 nothing is posted but
				    // the service still stops.
				    if (currentapiVersion >= 3.0 && Build.VERSION.SDK_INT >= 16)
		            {
		            	NotificationManager mManager = (NotificationManager)this.getApplicationContext().getSystemService(this.getApplicationContext().NOTIFICATION_SERVICE);
		            	Intent intentToRepeat = new Intent(this.getApplicationContext(), GameActivity.class);
		            	Notification notification = new Notification.Builder(this.getApplicationContext())
		            	.setContentTitle(this.getResources().getString(R.string.app_fullName)).setContentText(this.getResources().getString(R.string.notificationText))
		            	.setWhen(System.currentTimeMillis())
		            	.setSmallIcon(R.drawable.ic_launcher)
		            	.build();
	            			   	
		            	// NEW_TASK is needed to start an activity from a service context;
		            	// CLEAR_TOP with SINGLE_TOP brings an existing GameActivity forward
		            	// instead of stacking a new one.
		            	intentToRepeat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		    					   Intent.FLAG_ACTIVITY_SINGLE_TOP | 
		    					   Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            	    // FLAG_UPDATE_CURRENT makes a matching existing pending intent take this
	            	    // intent's extras.
	            	    PendingIntent pendingNotificationIntent = PendingIntent.getActivity( this,0,intentToRepeat, PendingIntent.FLAG_UPDATE_CURRENT );

		            	notification.flags |= Notification.FLAG_AUTO_CANCEL;
		            	// This build replaces the object above, so the flag OR-ed into it does not
		            	// carry over; auto-cancel comes from setAutoCancel here.
		            	notification = new Notification.Builder(this.getApplicationContext())
		            	.setContentTitle(this.getResources().getString(R.string.app_fullName)).setContentText(this.getResources().getString(R.string.notificationText))
		            	.setContentIntent(pendingNotificationIntent)
		            	.setAutoCancel(true)
		            	.setSmallIcon(R.drawable.ic_launcher)
		            	.build();
		            	mManager.notify(0, notification);
		            	
	
		            }
		            else if (currentapiVersion >= 3.0 && Build.VERSION.SDK_INT < 16)
		            {
		            	
		            	NotificationManager mManager = (NotificationManager) this.getApplicationContext().getSystemService(this.getApplicationContext().NOTIFICATION_SERVICE);   
		            	Intent notificationIntent = new Intent(this.getApplicationContext(), GameActivity.class);
		            	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						   Intent.FLAG_ACTIVITY_SINGLE_TOP | 
						   Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            	PendingIntent pint = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,0);
		            	NotificationCompat.Builder notif = new NotificationCompat.Builder(this.getApplicationContext())
		            	.setContentTitle(this.getResources().getString(R.string.app_fullName)).setContentText(this.getResources().getString(R.string.notificationText))
		            	.setWhen(System.currentTimeMillis())
		            	.setSmallIcon(R.drawable.ic_launcher)
		            	.setAutoCancel(true)
		            	.setContentIntent(pint);
            	
						 Notification n = notif.build();
						 mManager.notify(0, n);
			        } 
			        // Stops only if no later start request has arrived since this one.
			        stopSelf(startId);
    }

	@Override
	public void onDestroy() 
	{   
		super.onDestroy();

	}
	
	/**
	 * Binding is not offered; the service is only started.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{

		return null;
	}

	
}
