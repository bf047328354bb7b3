/*
 * Turns AdMob interstitial lifecycle callbacks into AdMob.NotifyEvent calls: loaded, error, view
 * on open, finished on close, and clicked when the user leaves the app. A failure is also passed
 * to AdMob.ReportInternalError with the same code before ADS_ERROR is sent.
 */
package com.solsatra.PublishingSDK;

import com.google.android.gms.ads.AdListener;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

class InterstitialAdMobListener extends AdListener {

    @Override
    public void onAdLoaded() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        AdMob.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_LOADED);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The SDK error code is both reported internally and forwarded in the ADS_ERROR event; the
        // other events carry no extra value.
        JavaUtils.AdsManagerLogError("InterstitialAdMobListener.java", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
        AdMob.ReportInternalError(AdType.INTERSTITIAL, errorCode);
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
        AdMob.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_ERROR, errorCode);
    }

    @Override
    public void onAdOpened() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdOpened", "Notify Event ADS_VIEW");
        AdMob.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_VIEW);
    }

    @Override
    public void onAdClosed() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdClosed", "Notify Event ADS_FINISHED");
        AdMob.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_FINISHED);
    }

    @Override
    public void onAdLeftApplication() {
        // This listener sends ADS_CLICKED when the user leaves the app; none of its other
        // overrides reports clicks.
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLeftApplication", "Notify Event ADS_CLICKED");
        AdMob.NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_CLICKED);
    }
}
