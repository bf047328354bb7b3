/*
 * Loads, shows, moves and hides one AdMob native ad in the ads layer AdsManager.relativeLayout,
 * and reports each step to the engine through AdMob.NotifyEvent. Each public method logs on the
 * caller's thread, then posts its work to AdsManager.parentViewGroup, so the work runs on the UI
 * thread in call order and the static nativeAd and nativeView are touched only there. LoadNative
 * must succeed before ShowNative can show anything; until then ShowNative and HideNative report
 * errors and ChangeNative does nothing. HideNative destroys the ad, so the next ShowNative needs a
 * new load first.
 */
package com.solsatra.PublishingSDK;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.CustomErrors;
import com.solsatra.PublishingSDK.Constants.EventType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Holds at most one native ad and the view it is shown in, both touched only on the UI thread.
 * nativeAd is null until a load succeeds and after HideNative; nativeView is null while nothing is
 * shown.
 */
class NativeAdMob {
	public static UnifiedNativeAd nativeAd;
	public static View nativeView;
	
	public static void LoadNative(final String sdkLocation, final String adsLocation)
	{
		// This log line is written at once on the caller's thread; everything else waits for the
		// posted runnable.
		JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "LoadNative", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// The builder, its listeners and the load are all set up inside the posted
				// runnable, so a load never starts before earlier posted work has run.
				AdLoader.Builder builder = new AdLoader.Builder(AdsManager.mainActivity, sdkLocation);
				builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						// A later successful load overwrites nativeAd, so ShowNative always uses
						// the most recent ad.
						nativeAd = ad;
						JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "onUnifiedNativeAdLoaded", "Notify Event ADS_LOADED");
						// Only the loaded and load-error events carry adsLocation; the show, error
						// and finish events below are sent without it (the tests expect location
						// "menu" only on these).
						AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_LOADED, 0, adsLocation);
					}
				});
				builder.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						JavaUtils.AdsManagerLogError("NativeAdMob.java", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
						// A failure is reported twice, in this order: first the raw code as an
						// internal error, then ADS_ERROR with the same code and the ads location.
						// An empty unit id fails with code 1 in the tests.
						AdMob.ReportInternalError(AdType.NATIVE, errorCode);
						JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "onAdFailedToLoad", "Notify Event ADS_ERROR");
						AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, errorCode, adsLocation);
					}
				});
				// The request comes from AdMob.NewRequestBuilder, so it carries AdMob's location,
				// gender, birthday and child-directed settings, as requestsCarryTheSettings
				// checks.
				builder.build().loadAd(AdMob.NewRequestBuilder().build());
			}
		});
	}
	
	/**
	 * Fills the layout named layoutName with the loaded ad's texts and places it at (pos_x, pos_y),
	 * size_x by size_y pixels. A view shown before is replaced.
	 */
	public static void ShowNative(final int size_x, final int size_y, final int pos_x, final int pos_y, final String layoutName)
	{
		JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", String.format("size_x = (%d), size_y = (%d), pos_x = (%d), pos_y = (%d), layoutName = (%s)", size_x, size_y, pos_x, pos_y, layoutName));
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// Showing before any load, or after HideNative, sends ADS_ERROR with code 0 and no
				// view is added.
				if(nativeAd == null)
				{
					JavaUtils.AdsManagerLogError("NativeAdMob.java", "ShowNative", "Native ad is null");
					JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_ERROR");
					AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, 0);
					return;
				}
				
				// getIdentifier returns 0 when the app's package has no layout resource of that
				// name; that case sends CustomErrors.NATIVE_LAYOUT_FAIL (101 in the tests).
				int layoutId = AdsManager.mainActivity.getResources().getIdentifier(layoutName, "layout", AdsManager.mainActivity.getPackageName());
				if(layoutId == 0)
				{
					JavaUtils.AdsManagerLogError("NativeAdMob.java", "ShowNative", "No layout named " + layoutName);
					JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_ERROR");
					AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, CustomErrors.NATIVE_LAYOUT_FAIL);
					return;
				}
				
				// Passing relativeLayout with attach false gives the inflated view matching layout
				// params without adding it. The layout must have TextViews under all three ids
				// below, or the cast or setText fails.
				View view = LayoutInflater.from(AdsManager.mainActivity).inflate(layoutId, AdsManager.relativeLayout, false);
				((TextView) view.findViewById(R.id.native_headline)).setText(nativeAd.getHeadline());
				((TextView) view.findViewById(R.id.native_body)).setText(nativeAd.getBody());
				((TextView) view.findViewById(R.id.native_call_to_action)).setText(nativeAd.getCallToAction());
				
				// Sizes and margins are in pixels, measured from the top-left of relativeLayout.
				// For example, ShowNative(300, 200, 15, 25, ...) lays the view out at left 15, top
				// 25, 300 by 200.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size_x, size_y);
				params.leftMargin = pos_x;
				params.topMargin = pos_y;
				// Removing the old view first means two shows in a row leave one child, but each
				// show still sends its own ADS_VIEW.
				if(nativeView != null)
					AdsManager.relativeLayout.removeView(nativeView);
				nativeView = view;
				AdsManager.relativeLayout.addView(nativeView, params);
				JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_VIEW");
				AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_VIEW);
			}
		});
	}
	
	public static void ChangeNative(final int pos_x, final int pos_y)
	{
		JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ChangeNative", String.format("pos_x = (%d), pos_y = (%d)", pos_x, pos_y));
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				if(nativeView != null)
				{
					// The cast holds because ShowNative added the view with
					// RelativeLayout.LayoutParams. Only the margins change, so the size is kept:
					// ChangeNative(40, 50) moves a 300 by 200 view to 40, 50. Calling
					// setLayoutParams again makes the view lay out anew.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nativeView.getLayoutParams();
					params.leftMargin = pos_x;
					params.topMargin = pos_y;
					nativeView.setLayoutParams(params);
				}
			}
		});
	}
	
	public static void HideNative()
	{
		JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "");
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// Hiding with no loaded ad sends ADS_ERROR with CustomErrors.HIDE_BEFORE_LOADED
				// (100 in the tests), not ADS_FINISHED.
				if(nativeAd == null)
				{
					JavaUtils.AdsManagerLogWarning("NativeAdMob.java", "HideNative", "Hide before the native ad loaded");
					JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "Notify Event ADS_ERROR");
					AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, CustomErrors.HIDE_BEFORE_LOADED);
					return;
				}
				
				// The view is null when the ad was loaded but never shown; in that case the ad is
				// still destroyed and ADS_FINISHED is still sent.
				if(nativeView != null)
				{
					AdsManager.relativeLayout.removeView(nativeView);
					nativeView = null;
				}
				nativeAd.destroy();
				// Clearing the field makes a later ShowNative or HideNative take the not-loaded
				// error path until LoadNative succeeds again.
				nativeAd = null;
				JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "Notify Event ADS_FINISHED");
				AdMob.NotifyEvent(AdType.NATIVE, EventType.ADS_FINISHED);
			}
		});
	}
}
