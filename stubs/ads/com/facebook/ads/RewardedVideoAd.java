/*
 * Stand-in for the Audience Network SDK type RewardedVideoAd: a plain stand-in of an ad service,
 * so the library's code runs on the JVM. Callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
	private final String placementId;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public RewardedVideoAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public void setRewardData(RewardData rewardData) {
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/** A non-empty placement id loads; an empty one fails with NO_FILL. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			if (placementId.isEmpty()) {
				listener.onError(this, AdError.NO_FILL);
			} else {
				loaded = true;
				listener.onAdLoaded(this);
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/** Impression, completed, the reward server's success (to an S2S listener), then closed. */
	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			RewardedVideoAdListener l = listener;
			l.onLoggingImpression(this);
			l.onRewardedVideoCompleted();
			if (l instanceof S2SRewardedVideoAdListener)
				((S2SRewardedVideoAdListener) l).onRewardServerSuccess();
			l.onRewardedVideoClosed();
		});
	}

	/** No callback comes after this. */
	public void destroy() {
		listener = null;
		loaded = false;
	}
}
