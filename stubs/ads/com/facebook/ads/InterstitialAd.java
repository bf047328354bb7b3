/*
 * Stand-in for the Audience Network SDK type InterstitialAd: a plain stand-in of an ad service, so
 * the library's code runs on the JVM. Callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** A non-empty placement id loads; an empty one fails with NO_FILL. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			if (placementId.isEmpty())
				listener.onError(this, AdError.NO_FILL);
			else
				listener.onAdLoaded(this);
		});
	}

	/** Displayed, impression, then dismissed. */
	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			InterstitialAdListener l = listener;
			l.onInterstitialDisplayed(this);
			l.onLoggingImpression(this);
			l.onInterstitialDismissed(this);
		});
	}

	/** No callback comes after this. */
	public void destroy() {
		listener = null;
	}
}
