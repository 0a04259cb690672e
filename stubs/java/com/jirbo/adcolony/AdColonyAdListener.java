// Stand-in for AdColony's AdColonyAdListener (com.jirbo.adcolony): start and end of one ad's play.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
