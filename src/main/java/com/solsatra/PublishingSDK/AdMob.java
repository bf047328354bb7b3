/*
 * Static front for the AdMob provider. Each Load call hands the ad unit id to the banner,
 * interstitial or native class and then reports ADS_REQUEST through the native AdMobNotifyEvent.
 * Show, Change and Hide calls pass straight through. The static targeting fields feed
 * NewRequestBuilder, which the ad classes use to build their requests. Every NotifyEvent overload
 * funnels into the one native method, filling a missing error code with 0 and a missing location
 * with an empty string.
 */
package com.solsatra.PublishingSDK;

import android.location.Location;

import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;
import com.google.android.gms.ads.AdRequest;

import java.util.Date;

class AdMob {
	/**
	 * Put on every banner, interstitial and native request; isCoopa tags it for child-directed
	 * treatment. Gender 0, a null location and a null birthday leave that setting out.
	 */
	public static Location location = null;
	public static int gender = 0;
	public static Date birthday = null;
	public static boolean isCoopa = false;
	
	/**
	 * The position goes to JavaUtils before the show is queued, ahead of the queued layout work
	 * that places the banner with JavaUtils.bannerLayoutParams.
	 */
	public static void ShowBanner(int x, int y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(x,y,anchor);
		BannerAdMob.ShowBanner();
	}
	
	public static void LoadBanner(String sdkLocation) {
		// BannerAdMob only queues the load on the UI thread, so the ADS_REQUEST below is sent
		// before the AdView even exists.
		BannerAdMob.LoadBanner(sdkLocation);	
		JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadBanner", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.BANNER, EventType.ADS_REQUEST);
	}
	
	public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		BannerAdMob.ChangeBanner(pos_x, pos_y, anchor);
	}
	
	public static void LoadInterstitial(String sdkLocation) {			
		InterstitialAdMob.LoadInterstitial(sdkLocation);
		JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_REQUEST);
	}
	
	public static void ShowInterstitial() {
		InterstitialAdMob.ShowInterstitial();
	}
	
	public static void LoadNative(String sdkLocation, String adsLocation) {
		NativeAdMob.LoadNative(sdkLocation, adsLocation);
		JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadNative", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.NATIVE, EventType.ADS_REQUEST);
	}
	
	public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String layoutName) {
		NativeAdMob.ShowNative(size_x, size_y, pos_x, pos_y, layoutName);		
	}
	
	public static void ChangeNative(int pos_x, int pos_y) {
		NativeAdMob.ChangeNative(pos_x, pos_y);
	}
	
	public static void HideBanner() {
		BannerAdMob.HideBanner();
	}
	
	public static void HideNative() {
		NativeAdMob.HideNative();
	}
	
	/**
	 * Reads the static fields at the moment it is called, so changing them affects only requests
	 * built afterwards.
	 */
	static AdRequest.Builder NewRequestBuilder() {
		return new AdRequest.Builder()
				.setLocation(location)
				.setGender(gender)
				.setBirthday(birthday)
				.tagForChildDirectedTreatment(isCoopa);
	}
	
	public static void NotifyEvent(int adType, int eventType, int errorCode) {
		AdMobNotifyEvent(adType, eventType, errorCode, "");
	}
	
	public static void NotifyEvent(int adType, int eventType) {
		AdMobNotifyEvent(adType, eventType, 0, "");
	}
	
	public static void NotifyEvent(int adType, int eventType, int errorCode, String adsLocation) {
		AdMobNotifyEvent(adType, eventType, errorCode, adsLocation);
	}
	
	public static native void AdMobNotifyEvent(int adType, int eventType, int errorCode, String adsLocation);
	public static native void ReportInternalError(int adType, int errorCode);
}
