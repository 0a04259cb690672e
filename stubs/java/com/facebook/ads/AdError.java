// Stand-in for Facebook Audience Network's AdError (com.facebook.ads): the error type of onError.
package com.facebook.ads;

public class AdError {
}
