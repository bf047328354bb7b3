/*
 * Stand-in for the Unity Ads SDK's IUnityAdsListener, a plain stand-in of an ad service, so the
 * library's code runs on the JVM. UnityAds calls it later on the main looper.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
	void onUnityAdsReady(String placementId);

	void onUnityAdsStart(String placementId);

	void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

	void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
