/*
 * Stand-in for the Audience Network SDK type AdView: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. A real View; callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private final String placementId;
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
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

	/** No callback comes after this. */
	public void destroy() {
		listener = null;
	}
}
