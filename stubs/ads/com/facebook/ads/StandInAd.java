/*
 * Part of the Audience Network SDK stand-in, a plain stand-in of an ad service: what
 * InterstitialAd, NativeAd and RewardedVideoAd share. Callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd implements Ad {
	private final String placementId;
	AdListener listener;
	boolean loaded;

	StandInAd(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	/** Runs the callback later on the main looper, unless the ad is destroyed by then. */
	void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				callback.run();
		});
	}

	/** A non-empty placement id loads; an empty one fails with NO_FILL. */
	public void loadAd() {
		post(() -> {
			if (placementId.isEmpty()) {
				listener.onError(this, AdError.NO_FILL);
			} else {
				loaded = true;
				listener.onAdLoaded(this);
			}
		});
	}

	/** No callback comes after this. */
	public void destroy() {
		listener = null;
		loaded = false;
	}
}
