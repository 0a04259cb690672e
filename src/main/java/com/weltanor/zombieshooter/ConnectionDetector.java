/*
 * Reports whether the device has a connected active network by asking the system's connectivity
 * service on each call. A missing service or no active network counts as offline.
 */
package com.weltanor.zombieshooter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector
{
	private Context _context;

	public ConnectionDetector(Context context){
		this._context = context;
	}

	// True when the active network is connected now.
	public boolean isConnectingToInternet()
	{
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
