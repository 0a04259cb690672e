// Stand-in for the AdColony SDK's entry point (com.jirbo.adcolony.AdColony). No ad network is reached: configure
// makes the given zones available, reports that to the availability listeners on the main looper, and keeps the
// listeners that rewarded videos (AdColonyV4VCAd) report to.
package com.jirbo.adcolony;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
	// The reward that the stand-in's zones give for one watched video.
	static final String REWARD_NAME = "coins";
	static final int REWARD_AMOUNT = 50;

	static final List<String> zoneIds = new ArrayList<String>();
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	private static Activity activity;

	public static void configure(Activity activity, String clientOptions, String appId, String... zones) {
		AdColony.activity = activity;
		zoneIds.clear();
		zoneIds.addAll(Arrays.asList(zones));
		v4vcListeners.clear();
		availabilityListeners.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < availabilityListeners.size(); i++)
					for (int z = 0; z < zoneIds.size(); z++)
						availabilityListeners.get(i).onAdColonyAdAvailabilityChange(true, zoneIds.get(z));
			}
		});
	}

	public static boolean isTablet() {
		if (activity == null)
			return false;
		int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
		AdColony.activity = activity;
	}
}
