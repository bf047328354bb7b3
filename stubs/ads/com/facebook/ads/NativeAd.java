/*
 * Stand-in for the Audience Network SDK type NativeAd: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. Callbacks come later on the main looper; the texts are fixed.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd {
	public NativeAd(Context context, String placementId) {
		super(placementId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public String getAdTitle() {
		return "Native Title";
	}

	public String getAdBody() {
		return "Native Body";
	}

	public String getAdCallToAction() {
		return "Install";
	}
}
