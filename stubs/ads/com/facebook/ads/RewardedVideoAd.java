/*
 * Stand-in for the Audience Network SDK type RewardedVideoAd: a plain stand-in of an ad service,
 * so the library's code runs on the JVM. Callbacks come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd {
	public RewardedVideoAd(Context context, String placementId) {
		super(placementId);
	}

	public void setRewardData(RewardData rewardData) {
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/** Impression, completed, the reward server's success (to an S2S listener), then closed. */
	public void show() {
		post(() -> {
			RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
			l.onLoggingImpression(this);
			l.onRewardedVideoCompleted();
			if (l instanceof S2SRewardedVideoAdListener)
				((S2SRewardedVideoAdListener) l).onRewardServerSuccess();
			l.onRewardedVideoClosed();
		});
	}
}
