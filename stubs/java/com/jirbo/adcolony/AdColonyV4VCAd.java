// Stand-in for AdColony's rewarded video, AdColonyV4VCAd (com.jirbo.adcolony). A configured zone has a view
// available; show() plays it at once on the main looper, without dialogs: started, a successful reward to every
// listener added with AdColony.addV4VCListener, attempt finished.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyV4VCAd extends AdColonyAd {
	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	public int getAvailableViews() {
		return AdColony.zoneIds.contains(zoneId) ? 1 : 0;
	}

	public void show() {
		final boolean available = getAvailableViews() > 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (available) {
					if (listener != null)
						listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
					AdColonyV4VCReward reward = new AdColonyV4VCReward(true, AdColony.REWARD_NAME, AdColony.REWARD_AMOUNT);
					for (int i = 0; i < AdColony.v4vcListeners.size(); i++)
						AdColony.v4vcListeners.get(i).onAdColonyV4VCReward(reward);
				}
				if (listener != null)
					listener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
			}
		});
	}
}
