/*
 * Stand-in for the Audience Network SDK type InterstitialAd: a plain stand-in of an ad service, so
 * the library's code runs on the JVM. Callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {
	public InterstitialAd(Context context, String placementId) {
		super(placementId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Displayed, impression, then dismissed. */
	public void show() {
		post(() -> {
			InterstitialAdListener l = (InterstitialAdListener) listener;
			l.onInterstitialDisplayed(this);
			l.onLoggingImpression(this);
			l.onInterstitialDismissed(this);
		});
	}
}
