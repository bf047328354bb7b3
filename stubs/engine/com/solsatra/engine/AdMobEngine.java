/*
 * Stand-in for the engine's implementation of AdMob's native methods, as a Robolectric shadow:
 * each call goes to Engine.
 */
package com.solsatra.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.PublishingSDK.AdMob")
public class AdMobEngine {
	@Implementation
	protected static void AdMobNotifyEvent(int adType, int eventType, int errorCode, String adsLocation) {
		Engine.record("AdMob event type=" + adType + " event=" + eventType + " error=" + errorCode + " location=" + adsLocation);
	}

	@Implementation
	protected static void ReportInternalError(int adType, int errorCode) {
		Engine.record("AdMob internalError type=" + adType + " error=" + errorCode);
	}
}
