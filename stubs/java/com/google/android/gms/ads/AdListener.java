// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): callbacks of an interstitial, each a no-op
// unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
