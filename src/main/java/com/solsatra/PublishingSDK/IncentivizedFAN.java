/*
 * Wraps one com.facebook.ads rewarded video ad, and acts as its own listener so that load,
 * impression, click, close and reward callbacks become FAN.NotifyEvent calls tagged with the
 * current m_adsLocation. Load, show and hide post their ad work to the UI thread through
 * AdsManager.parentViewGroup. LoadIncentivized reuses an ad that is already loaded unless more
 * than 60 minutes have passed since onAdLoaded stamped its placement in
 * m_placementToTimeOfLoadingMap; otherwise it destroys the old ad and builds a new one.
 * m_incentivizedAvailableForShow is set by each new load and cleared by HideIncentivized, and it
 * gates both showing and the ADS_LOADED notice.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

import java.util.Calendar;
import java.util.HashMap;

class IncentivizedFAN implements RewardedVideoAdListener, S2SRewardedVideoAdListener {
    public  RewardedVideoAd     m_rewardedVideoAd;
    public  int                 m_errorCode;
    public  String              m_adsLocation;
    /**
     * Set again inside every new load, so an ad loaded after a hide can be shown; while false,
     * onAdLoaded stays silent and ShowIncentivized takes its error path.
     */
    public  boolean             m_incentivizedAvailableForShow = true;
    /**
     * Raised by HideIncentivized and by failed shows; this class writes it but never reads it.
     */
    public  boolean             m_shouldBeDeleted = false;

    /**
     * Maps a placement id to the wall-clock milliseconds of its last accepted load; written by
     * onAdLoaded and read by LoadingTimeExpired.
     */
    public  HashMap<String, Long> m_placementToTimeOfLoadingMap;

    public IncentivizedFAN() {
        m_placementToTimeOfLoadingMap = new HashMap<>();
    }

    /**
     * Returns false when no load time is recorded. Integer division floors the age, so for an ad
     * loaded at 0 ms, 3,659,999 ms gives 60 minutes (still fresh) and 3,660,000 ms gives 61
     * (expired). A clock moved back by a minute or more gives a negative age, which also counts as
     * expired.
     */
    private boolean LoadingTimeExpired(String sdkLocation) {
        Long loadingTime = m_placementToTimeOfLoadingMap.get(sdkLocation);
        if (loadingTime == null)
            return false;

        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long timeDifferenceInMinutes = ((currentTime - loadingTime) / 1000) / 60;

        if (timeDifferenceInMinutes > 60 || timeDifferenceInMinutes < 0) {
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "LoadIncentivized", "Ad was cached for more than 60 minutes => A new ad will be loaded");
            return true;
        }

        return false;
    }

    /**
     * sdkLocation is the placement id handed to the SDK, and adsLocation is the tag that callbacks
     * report.
     */
    public void LoadIncentivized(String sdkLocation, final String adsLocation, final String customId) {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized","sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");

        // Captures the outer instance, because inside the anonymous Runnable "this" refers to the
        // Runnable, not to the listener the ad needs.
        final IncentivizedFAN fan = this;
        final String placementId = sdkLocation;

        if (AdsManager.parentViewGroup == null) {
            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "LoadIncentivized", "AdsManager.parentViewGroup == null");
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "Notify Event ADS_LOAD_FAILED");
            FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_LOAD_FAILED, adsLocation);

        } else {
            // The reuse path reports ADS_LOADED at once and leaves m_adsLocation unchanged, so
            // later callbacks still carry the location from the load that created the ad.
            if (m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !LoadingTimeExpired(sdkLocation)) {
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "Ad is already loaded");
                FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_LOADED, adsLocation);
            } else {
                // Assigned on the caller's thread before the load is posted, so the location is
                // already set when any callback from the new ad reads it.
                m_adsLocation = adsLocation;
                AdsManager.parentViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        m_incentivizedAvailableForShow = true;

                        // Releases the previous ad before it is replaced, so only one ad object is
                        // kept.
                        if (m_rewardedVideoAd != null) {
                            m_rewardedVideoAd.destroy();
                        }
                        m_rewardedVideoAd = new RewardedVideoAd(AdsManager.mainActivity, placementId);
                        // customId and adsLocation go to the ad as its RewardData, for the
                        // server-side reward flow that ends in onRewardServerSuccess or
                        // onRewardServerFailed.
                        m_rewardedVideoAd.setRewardData(new RewardData(customId, adsLocation));
                        m_rewardedVideoAd.setAdListener(fan);
                        m_rewardedVideoAd.loadAd();
                    }
                });
            }
        }
    }

    public void ShowIncentivized() {
        if (AdsManager.parentViewGroup != null) {
            if (m_rewardedVideoAd != null) {
                AdsManager.parentViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable, because a hide or error queued
                        // earlier may have cleared the flag or the ad before this runs.
                        if (m_incentivizedAvailableForShow && m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded()) {
                            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "ShowIncentivized", "");
                            m_rewardedVideoAd.show();
                        } else {
                            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "ShowIncentivized", "Ad not available for show");
                            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", "ShowIncentivized","Notify Event ADS_ERROR");
                            // m_errorCode holds the code from the last onError with a non-null
                            // error, or 0 if none has arrived.
                            FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, m_errorCode, m_adsLocation);
                            // Destroying and dropping the ad sends later show calls down the no-ad path.
                            if (m_rewardedVideoAd != null) {
                                m_rewardedVideoAd.destroy();
                            }
                            m_rewardedVideoAd = null;
                            m_shouldBeDeleted = true;
                        }
                    }
                });
            } else {
                // Reached when no ad object exists. Here the error is reported at once on the
                // caller's thread instead of being posted.
                JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "ShowIncentivized", "AdsManager.parentViewGroup == null");
                FAN.ReportInternalError(AdType.INCENTIVIZED, 11111);
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "ShowIncentivized", "Notify Event ADS_ERROR");
                FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, m_errorCode, m_adsLocation);
                m_shouldBeDeleted = true;
            }
        }
    }

    /**
     * The flag and ad teardown are posted, but m_shouldBeDeleted is set immediately, even when
     * parentViewGroup is null and nothing is posted.
     */
    public void HideIncentivized() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "HideIncentivized", "");

        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    m_incentivizedAvailableForShow = false;
                    if (m_rewardedVideoAd != null) {
                        m_rewardedVideoAd.destroy();
                        m_rewardedVideoAd = null;
                    }
                }
            });
        }
        m_shouldBeDeleted = true;
    }

    //Implemented callbacks
    @Override
    public void onRewardedVideoCompleted() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardedVideoCompleted", "");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onLoggingImpression", "Notify Event ADS_VIEW");
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_VIEW, m_adsLocation);
    }

    @Override
    public void onRewardedVideoClosed() {
        // Hide only queues the destroy, so the ad object may still exist when ADS_FINISHED is sent
        // below.
        HideIncentivized();
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardedVideoClosed", "Notify Event ADS_FINISHED");
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_FINISHED, m_adsLocation);
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        // With a null error, m_errorCode keeps its earlier value, but the load failure is still
        // reported and the ad is hidden.
        if (adError != null) {
            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "onError", "Ad for adsLocation = " + m_adsLocation + " failed to load with error code " + adError.getErrorCode() + " and message " + adError.getErrorMessage());
            m_errorCode = adError.getErrorCode();
            FAN.ReportInternalError(AdType.INCENTIVIZED, adError.getErrorCode());
        }

        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onError", "Notify Event ADS_LOAD_FAILED");
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_LOAD_FAILED, m_adsLocation);
        HideIncentivized();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onAdLoaded", "adsLocation = (" + m_adsLocation + ")");

        // A load that finishes after a hide gets no ADS_LOADED and no timestamp. The key comes
        // from ad.getPlacementId(), which matches the sdkLocation used for the lookup in
        // LoadingTimeExpired.
        if (m_incentivizedAvailableForShow) {
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "onAdLoaded ", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_LOADED, m_adsLocation);
            m_placementToTimeOfLoadingMap.put(ad.getPlacementId(), Calendar.getInstance().getTimeInMillis());
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_CLICKED, m_adsLocation);
    }

    @Override
    public void onRewardServerSuccess() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardServerSuccess", "Notify Event ADS_REWARD");
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_REWARD, m_adsLocation);
    }

    @Override
    public void onRewardServerFailed() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardServerFailed ", "Notify Event ADS_REWARD");
        // A failure is still sent as ADS_REWARD, but with the extra value 1, while success uses
        // the form without it.
        FAN.NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_REWARD, 1, m_adsLocation);
    }
}
