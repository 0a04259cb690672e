// Stand-in for AdColony's AdColonyAdAvailabilityListener (com.jirbo.adcolony): a zone's ads became (un)available.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
