/*
 * Stand-in for the Audience Network SDK type InterstitialAdListener: a plain stand-in of an ad
 * service, so the library's code runs on the JVM.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
