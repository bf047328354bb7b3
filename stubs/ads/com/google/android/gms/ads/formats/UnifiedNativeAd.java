/*
 * Stand-in for the Google Mobile Ads SDK class UnifiedNativeAd: a plain stand-in of an ad service,
 * so the library's code runs on the JVM. Every ad has the same fixed texts.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}

	public String getHeadline() {
		return "Stand-in headline";
	}

	public String getBody() {
		return "Stand-in body";
	}

	public String getCallToAction() {
		return "Install";
	}

	public void destroy() {
	}
}
