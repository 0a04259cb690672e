// Stand-in for Facebook Audience Network's Ad type (com.facebook.ads): the ad handed to the listener callbacks.
package com.facebook.ads;

public interface Ad {
}
