/*
 * Stand-in for the Unity Ads SDK's IUnityAdsExtendedListener, a plain stand-in of an ad service,
 * so the library's code runs on the JVM.
 */
package com.unity3d.ads.mediation;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public interface IUnityAdsExtendedListener extends IUnityAdsListener {
	void onUnityAdsClick(String placementId);

	void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
}
