/*
 * Stand-in for the Google Mobile Ads SDK class AdListener: a plain stand-in of an ad service, so
 * the library's code runs on the JVM. Every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
