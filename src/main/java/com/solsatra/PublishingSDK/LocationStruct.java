package com.solsatra.PublishingSDK;

/**
 * Binds a placement (sdkLocation) to the app's location name and the ad type shown on it.
 */
class LocationStruct {
	String adsLocation;
	String sdkLocation;
	int adType;

	LocationStruct(String adsLocation, String sdkLocation, int adType) {
		this.adsLocation = adsLocation;
		this.sdkLocation = sdkLocation;
		this.adType = adType;
	}
}
