/*
 * Starts MyAlarmService, which posts the game notification, for every broadcast it receives,
 * without looking at the intent.
 */
package com.weltanor.zombieshooter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
	        
		   System.out.println("Reciever");
			
             Intent i = new Intent(context, MyAlarmService.class);
	  	     context.startService(i);
	       
	}

}
