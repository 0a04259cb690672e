// Stand-in for AdColony's AdColonyAd (com.jirbo.adcolony): the ad handed to AdColonyAdListener.
package com.jirbo.adcolony;

public class AdColonyAd {
}
