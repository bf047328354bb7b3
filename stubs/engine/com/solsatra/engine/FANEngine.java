/*
 * Stand-in for the engine's implementation of FAN's native methods, as a Robolectric shadow:
 * each call goes to Engine.
 */
package com.solsatra.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.PublishingSDK.FAN")
public class FANEngine {
	@Implementation
	protected static void FanNotifyEvent(int adType, int eventType, int errorCode, String adsLocation) {
		Engine.record("FAN event type=" + adType + " event=" + eventType + " error=" + errorCode + " location=" + adsLocation);
	}

	@Implementation
	protected static void ReportInternalError(int adType, int errorCode) {
		Engine.record("FAN internalError type=" + adType + " error=" + errorCode);
	}
}
