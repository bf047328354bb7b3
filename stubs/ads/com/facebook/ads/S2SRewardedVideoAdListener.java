/*
 * Stand-in for the Audience Network SDK type S2SRewardedVideoAdListener: a plain stand-in of an ad
 * service, so the library's code runs on the JVM.
 */
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
	void onRewardServerSuccess();

	void onRewardServerFailed();
}
