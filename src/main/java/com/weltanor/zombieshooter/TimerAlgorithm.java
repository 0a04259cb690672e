/*
 * Checks two conditions against shared values in Utilities, storing each result in a Utilities
 * flag as well as returning it.
 */
package com.weltanor.zombieshooter;

import android.content.Context;

public class TimerAlgorithm 
{	

	private Context _context;
	
	
	public TimerAlgorithm(Context context){
			this._context = context;
		}
	
	
	public boolean isTimerExpired()
	{
			
			Utilities.challenge = false;
			System.out.println("RegisteredTime0: "+Utilities.regTime);
			System.out.println("RegisteredTime1: "+Utilities.fixedTime);
			System.out.println("RegisteredTime2: "+Utilities.currentTime);
		    
		    // Expired once a full day has passed since regTime: regTime 1,000 and currentTime
		    // 86,401,000 differ by exactly one day, so the result is true.
		    if((Utilities.regTime + Utilities.fixedTime)<=Utilities.currentTime)
		    {
		    	
		    	 Utilities.challenge = true; 
		    }
        	 
		    return Utilities.challenge;
	}
	
	public boolean isTargetReached()
	{
		if(Utilities.bestDistance >= Utilities.targetDistance )
		   {
			 Utilities.reachedTarget = true;  
		   }
        else
  	       Utilities.reachedTarget = false; 		
		
		return Utilities.reachedTarget;
	}
	
}
