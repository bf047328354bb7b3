/*
 * Stand-in for the Audience Network SDK type RewardedVideoAdListener: a plain stand-in of an ad
 * service, so the library's code runs on the JVM.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
