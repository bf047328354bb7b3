/*
 * Stand-in for the engine's implementation of Vungle's native methods, as a Robolectric shadow:
 * each call goes to Engine.
 */
package com.solsatra.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.PublishingSDK.Vungle")
public class VungleEngine {
	@Implementation
	protected static void VungleNotifyEvent(int adType, String sdkLocation, int event, int error, int errorEx, String description, String adsLocation) {
		Engine.record("Vungle event type=" + adType + " sdkLocation=" + sdkLocation + " event=" + event + " error=" + error + " errorEx=" + errorEx + " description=" + description + " location=" + adsLocation);
	}

	@Implementation
	protected static void ReportInternalError(int adType, int adsError) {
		Engine.record("Vungle internalError type=" + adType + " error=" + adsError);
	}
}
