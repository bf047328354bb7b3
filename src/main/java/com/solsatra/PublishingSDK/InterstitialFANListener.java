/*
 * Passes Facebook interstitial callbacks on to FAN.NotifyEvent. On an error or a dismissal it
 * calls InterstitialFAN.HideInterstitial, so the static ad is destroyed and later shows do nothing
 * until a new load. Impressions are only logged; ADS_VIEW comes from onInterstitialDisplayed
 * instead.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

class InterstitialFANListener implements InterstitialAdListener {

    @Override
    public void onAdLoaded(Ad ad ) {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        FAN.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_LOADED);
    }

    @Override
    public void onError(Ad ad, AdError error) {

        // A null error skips logging and internal reporting. ADS_ERROR is still sent, always with
        // 0 rather than the SDK's code.
        if (error != null) {
            JavaUtils.AdsManagerLogError("InterstitialFANListener.java", "onError", "Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
            FAN.ReportInternalError(AdType.INTERSTITIAL, error.getErrorCode());
        }

        // Hide only queues the destroy, so the failed ad may still exist when ADS_ERROR is sent
        // below.
        InterstitialFAN.HideInterstitial();

        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onError", "Notify Event ADS_ERROR");
        FAN.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_ERROR, 0);

    }

    @Override
    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_CLICKED);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        //on ShowInterstitial
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDisplayed", "Notify Event ADS_VIEW");
        FAN.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_VIEW);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The dismissed ad is released so it can't be shown again; a fresh LoadInterstitial is
        // needed first.
        InterstitialFAN.HideInterstitial();

        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDismissed", "Notify Event ADS_FINISHED");
        FAN.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_FINISHED);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        //on ShowInterstitial
        JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "onLoggingImpression", "");
    }
}
