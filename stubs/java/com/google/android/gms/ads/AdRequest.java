// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): the request passed to InterstitialAd.loadAd.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
