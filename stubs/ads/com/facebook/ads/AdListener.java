/*
 * Stand-in for the Audience Network SDK type AdListener: a plain stand-in of an ad service, so the
 * library's code runs on the JVM.
 */
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
