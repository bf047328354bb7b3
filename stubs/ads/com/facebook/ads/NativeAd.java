/*
 * Stand-in for the Audience Network SDK type NativeAd: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. Callbacks come later on the main looper; the texts are fixed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
	private final String placementId;
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public void setAdListener(AdListener listener) {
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

	public String getAdTitle() {
		return "Native Title";
	}

	public String getAdBody() {
		return "Native Body";
	}

	public String getAdCallToAction() {
		return "Install";
	}

	/** No callback comes after this. */
	public void destroy() {
		listener = null;
	}
}
