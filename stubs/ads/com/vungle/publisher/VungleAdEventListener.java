/*
 * Stand-in for the Vungle SDK's VungleAdEventListener, a plain stand-in of an ad service, so the
 * library's code runs on the JVM. VunglePub calls it later on the main looper.
 */
package com.vungle.publisher;

public interface VungleAdEventListener {
	void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);

	void onAdStart(String placementId);

	void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onUnableToPlayAd(String placementId, String reason);
}
