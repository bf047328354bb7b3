/*
 * Maps com.facebook.ads banner callbacks to FAN events, using isShown() to tell a banner not yet
 * displayed from one already on screen.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

class BannerFANListener implements AdListener{
	
	@Override
	public void onError(Ad ad, AdError error) {
		JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onError", "");
		
		// The error may be null; only then is the internal report skipped, while the
		// destroy-or-hide choice below still runs.
		if(error != null)
		{
			JavaUtils.AdsManagerLogError("BannerFANListener.java", "onError", "Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
			FAN.ReportInternalError(AdType.BANNER, error.getErrorCode());
		}
		
		if(BannerFAN.bannerView != null && !BannerFAN.bannerView.isShown())
    	{
			BannerFAN.DistroyBanner();
    		JavaUtils.AdsManagerLog("BannerFANListener.java ", " onError ", "Notify Event ADS_ERROR");
    		// The two-argument overload sends error code 0, so the SDK code reaches the native
    		// side only through ReportInternalError.
    		FAN.NotifyEvent(AdType.BANNER, EventType.ADS_ERROR);
    	}
    	else
    	{
    		// A displayed banner, or no banner at all, goes through HideBanner, which sends
    		// ADS_FINISHED only when a view exists.
    		BannerFAN.HideBanner();
    	}
		
	}
	
	@Override
	public void onAdLoaded(Ad ad) {
		
		if(BannerFAN.bannerView != null && !BannerFAN.bannerView.isShown())
		{
			JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "First time called");
			JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
			FAN.NotifyEvent(AdType.BANNER, EventType.ADS_LOADED);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("BannerFANListener.java ", "onAdLoaded ", "Second or more times called");
			// A reload of a displayed banner sends only ADS_VIEW, with no ADS_FINISHED before it
			// as there is on the AdMob side.
			JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded ", "Nofity Event ADS_VIEW");
			FAN.NotifyEvent(AdType.BANNER, EventType.ADS_VIEW);
		}
		
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		
		JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdClicked", "Notify Event ADS_CLICKED");
		FAN.NotifyEvent(AdType.BANNER, EventType.ADS_CLICKED);	
	}
	
	@Override
	public void onLoggingImpression(Ad ad) {
		JavaUtils.AdsManagerLogInfo("BannerFAN.java", "onLoggingImpression", "");
	}
}
