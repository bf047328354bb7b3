/*
 * Turns AdMob banner callbacks into events, using isShown() to tell the first load of a banner not
 * yet on screen from a reload of one already displayed.
 */
package com.solsatra.PublishingSDK;

import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;
import com.google.android.gms.ads.AdListener;

class BannerAdMobListener extends AdListener{
	
	@Override
    public void onAdLoaded() {

		// Not shown means ShowBanner has not attached it yet, so the first load gives ADS_LOADED;
		// a displayed banner that loads again gives ADS_FINISHED and then ADS_VIEW.
		if(BannerAdMob.bannerView != null && !BannerAdMob.bannerView.isShown())
		{
			JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "First time called");
			JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "Notify Event ADS_LOADED");
			AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_LOADED);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Second or more times called");
			JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_FINISHED");
			AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_FINISHED);
			JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_VIEW");
			AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_VIEW);
		}
    }
	
	@Override
    public void onAdFailedToLoad(int errorCode) {
		
		JavaUtils.AdsManagerLogError("BannerAdMobListener", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode)); 
		// The raw SDK code is always reported. If the banner was not displayed, it is destroyed
		// and ADS_ERROR is sent. Otherwise HideBanner runs, which sends ADS_FINISHED, or does
		// nothing when the view is already null.
		AdMob.ReportInternalError(AdType.BANNER, errorCode);		
		
    	if(BannerAdMob.bannerView != null && !BannerAdMob.bannerView.isShown())
    	{
    		BannerAdMob.DistroyBanner();
    		JavaUtils.AdsManagerLog("BannerAdMobListener", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
    		AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_ERROR, errorCode);
    	}
    	else
    	{
    		BannerAdMob.HideBanner();
    	}
    	
    }
	
	@Override
    public void onAdOpened() {
		
		JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", "");
		// Opening the ad is reported as a click.
		AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_CLICKED);
		JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", " Notify Event ADS_CLICKED");
    }

	@Override
    public void onAdClosed() {
        
		JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdClosed ", "");
    }

	@Override
    public void onAdLeftApplication() {
		
		JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLeftApplication", "");
    }
}
