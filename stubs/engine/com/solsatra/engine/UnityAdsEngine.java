/*
 * Stand-in for the engine's implementation of UnityAdsManager's native methods, as a Robolectric
 * shadow: each call goes to Engine.
 */
package com.solsatra.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.PublishingSDK.UnityAdsManager")
public class UnityAdsEngine {
	@Implementation
	protected static void UnityAdsNotifyEvent(int adType, int event, int error, int errorEx, String description, String adLocation) {
		Engine.record("UnityAds event type=" + adType + " event=" + event + " error=" + error + " errorEx=" + errorEx + " description=" + description + " location=" + adLocation);
	}

	@Implementation
	protected static void ReportInternalError(int adType, int adsError) {
		Engine.record("UnityAds internalError type=" + adType + " error=" + adsError);
	}
}
