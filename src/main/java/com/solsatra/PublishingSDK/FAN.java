/*
 * Static front for the com.facebook.ads provider, parallel to AdMob. Load calls hand the placement
 * to the banner, interstitial, native or incentivized class and then report ADS_REQUEST, while
 * Show, Change and Hide pass straight through. Configure must run before any incentivized call,
 * because it creates s_incentivizedMap, the table that keeps one IncentivizedFAN per ads location.
 * Every NotifyEvent overload funnels into the native FanNotifyEvent, filling a missing error code
 * with 0 and a missing location with an empty string.
 */
package com.solsatra.PublishingSDK;

import android.os.Build;

import com.facebook.ads.internal.util.AdInternalSettings;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

class FAN {
	public static final int MINIMUM_API_LEVEL = 15;
	/**
	 * Keyed by adsLocation; it is null until Configure runs, and each Configure call starts a new
	 * empty map.
	 */
	public static Map<String, IncentivizedFAN> s_incentivizedMap;
	
	public static void Configure(boolean isTestDevice) {
		s_incentivizedMap = new HashMap<String, IncentivizedFAN>();
		
		// Below API level 15 only ADS_UNSUPPORTED_FIRMWARE is sent and test mode is left off; test
		// mode is switched on only for a test device at level 15 or above.
		if(Build.VERSION.SDK_INT < MINIMUM_API_LEVEL)
		{
			JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "Current API level is lower than the accepted API level: " +MINIMUM_API_LEVEL+ ". FAN SDK will not be configured");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_UNSUPPORTED_FIRMWARE);
		}
		else if(isTestDevice)
		{
			JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "FAN TEST ADS ENABLED!");
	    	AdInternalSettings.setTestMode(true);
		}
	}
	
	public static void ShowBanner(int x, int y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(x,y,anchor);
		BannerFAN.ShowBanner();		
	}
	
	public static void LoadBanner(String location) {
		BannerFAN.LoadBanner(location);	
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadBanner", " Notify Event ADS_REQUEST");
		NotifyEvent(AdType.BANNER, EventType.ADS_REQUEST);	
	}
	
	public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		BannerFAN.ChangeBanner(pos_x, pos_y, anchor);		
	}
	
	public static void LoadInterstitial(String location) {			
		InterstitialFAN.LoadInterstitial(location);
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_REQUEST);
	}
	
	public static void ShowInterstitial() {
		InterstitialFAN.ShowInterstitial();
	}
	
	public static void LoadNative(String sdkLocation, String adsLocation) {
		NativeFAN.LoadNative(sdkLocation, adsLocation);
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadNative", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.NATIVE, EventType.ADS_REQUEST);
	}
	
	public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String layoutName, String fontLocation) {
		NativeFAN.ShowNative(size_x, size_y, pos_x, pos_y, layoutName, fontLocation);	
	}

	public static void LoadIncentivized(String placementId, String adsLocation, String sdkLocation) {
		// Clear invalid Ads
		Iterator<Entry<String, IncentivizedFAN>> iterator = s_incentivizedMap.entrySet().iterator();
		// The iterator's own remove is used because removing from the map inside a for-each loop
		// would throw ConcurrentModificationException.
		while(iterator.hasNext()) 
		{
			Entry<String, IncentivizedFAN> entry = iterator.next();
			if (entry.getValue().m_shouldBeDeleted) {
				iterator.remove();
			}
		}
		// After the purge, a location reuses its surviving entry or gets a new one. For example,
		// two loads for "shop" share one object, unless the first was flagged in between; then the
		// purge drops it and a fresh one is made.
		if (s_incentivizedMap.containsKey(adsLocation))
        {
			IncentivizedFAN incentivizedAd = s_incentivizedMap.get(adsLocation);
			incentivizedAd.LoadIncentivized(placementId, adsLocation, sdkLocation);
        }
        else
        {
        	IncentivizedFAN incentivizedAd = new IncentivizedFAN();
        	s_incentivizedMap.put(adsLocation, incentivizedAd);
        	incentivizedAd.LoadIncentivized(placementId, adsLocation, sdkLocation);
        }
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "Notify Event ADS_REQUEST");
		// The request event carries an empty location, unlike the show error below.
		NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_REQUEST);
	}
	
	public static void ShowIncentivized(String adsLocation)
	{
		// No purge here, so a flagged entry still receives the show. An unknown location sends
		// ADS_ERROR for that location.
		if(s_incentivizedMap.containsKey(adsLocation))
        {
        	s_incentivizedMap.get(adsLocation).ShowIncentivized();
        }
		else {
			JavaUtils.AdsManagerLogInfo("FAN.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, adsLocation);
		}
	}
	
	public static void ChangeNative(int pos_x, int pos_y) {
		NativeFAN.ChangeNative(pos_x, pos_y);
	}
	
	public static void HideBanner() {
		BannerFAN.HideBanner();
	}
	
	public static void HideNative() {
		NativeFAN.HideNative();
	}
		
	public static void NotifyEvent(int adType, int eventType, int errorCode) {
		FanNotifyEvent(adType, eventType, errorCode, "");
	}
	
	public static void NotifyEvent(int adType, int eventType, int errorCode, String adsLocation) {
		FanNotifyEvent(adType, eventType, errorCode, adsLocation);
	}
	
	public static void NotifyEvent(int adType, int eventType) {
		FanNotifyEvent(adType, eventType, 0, "");
	}
	
	/**
	 * Sends a location without an error code; ShowIncentivized uses it for its per-location error.
	 */
	public static void NotifyEvent(int adType, int eventType, String adsLocation) {
		FanNotifyEvent(adType, eventType, 0, adsLocation);
	}
	
	/**
	 * Single native sink for every FAN event; ReportInternalError separately carries the
	 * provider's raw error code.
	 */
	public static native void FanNotifyEvent(int adType, int eventType, int errorCode, String adsLocation);
	public static native void ReportInternalError(int adType, int errorCode);
}
