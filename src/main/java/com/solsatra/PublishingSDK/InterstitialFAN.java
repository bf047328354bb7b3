/*
 * Manages one com.facebook.ads interstitial in a static field. Load, show and hide are each posted
 * to the UI thread through AdsManager.parentViewGroup and skipped when it is null. A load destroys
 * any earlier ad, then creates a new one with sdkLocation as the placement id and a fresh
 * InterstitialFANListener. A hide destroys and clears the ad, and the listener also calls it after
 * an error or dismissal, so a show does nothing until the next load.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.InterstitialAd;

public class InterstitialFAN {

    public static InterstitialAd interstitialAd;

    public static void LoadInterstitial(final String sdkLocation  ) {

        if (AdsManager.parentViewGroup == null)
            return;

        AdsManager.parentViewGroup.post(new Runnable() {
            @Override
            public void run() {
                JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "LoadInterstitial", "sdkLocation = (" + sdkLocation   + ")");
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                // Instantiate an InterstitialAd object.
                interstitialAd = new InterstitialAd(AdsManager.mainActivity, sdkLocation);

                // Create the interstitial listener
                InterstitialFANListener interstitialAdListener = new InterstitialFANListener();
                interstitialAd.setAdListener(interstitialAdListener);

                // The result arrives later through InterstitialFANListener, not through a return
                // value.
                interstitialAd.loadAd();
            }
        });


    }

    public static void ShowInterstitial( ) {
        if (AdsManager.parentViewGroup == null)
            return;

        // Skips posting when there is nothing to show; the null check is repeated inside, because
        // a queued hide can clear the field before the runnable runs.
        if (interstitialAd == null)
            return;

        AdsManager.parentViewGroup.post(new Runnable() {
            @Override
            public void run() {
                JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "ShowInterstitial", "");
                if (interstitialAd != null) {
                    interstitialAd.show();
                }

            }
        });

    }

    public static void HideInterstitial() {

        if (AdsManager.parentViewGroup == null)
            return;

        AdsManager.parentViewGroup.post(new Runnable() {
            @Override
            public void run() {
                JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "HideInterstitial", "");

                // Nulling the field after destroy makes later shows and repeat hides no-ops until
                // a new load sets it.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

            }
        });

    }

}
