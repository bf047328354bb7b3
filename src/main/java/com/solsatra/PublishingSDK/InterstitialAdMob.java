/*
 * Loads and shows a single Google Mobile Ads interstitial held in a static field, posting both
 * steps to the UI thread through AdsManager.parentViewGroup; both calls do nothing when that view
 * group is null. Each load replaces the static ad with a new one wired to a fresh
 * InterstitialAdMobListener, which reports results through AdMob events, so ShowInterstitial
 * always acts on the ad from the most recent load.
 */
package com.solsatra.PublishingSDK;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdMob {

    public static InterstitialAd interstitialAd;

    public static void LoadInterstitial(final String sdkLocation) {
        if (AdsManager.parentViewGroup == null)
            return;

        AdsManager.parentViewGroup.post(new Runnable() {

            @Override
            public void run() {
                JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "LoadInterstitial", " sdkLocation = (" + sdkLocation + ")");

                // Create an ad
                interstitialAd = new InterstitialAd(AdsManager.mainActivity);
                interstitialAd.setAdUnitId(sdkLocation);

                // Set its ad listener to listen to ad lifecycle events
                InterstitialAdMobListener interstitialAdMobListener = new InterstitialAdMobListener();
                interstitialAd.setAdListener(interstitialAdMobListener);

                // Build the ad to display.
                AdRequest.Builder builder = AdMob.NewRequestBuilder();
                interstitialAd.loadAd(builder.build());
            }
        });
    }

    public static void ShowInterstitial() {
        if (AdsManager.parentViewGroup == null)
            return;

        AdsManager.parentViewGroup.post(new Runnable() {

            @Override
            public void run() {
                JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "ShowInterstitial", "");
                // The field stays null until the first posted load has run, and in that case the
                // show is dropped without any event.
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        });
    }


}
