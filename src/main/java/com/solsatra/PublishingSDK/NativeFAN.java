/*
 * Loads, shows, moves and hides one FAN native ad in AdsManager.relativeLayout, and reports to the
 * engine through FAN.NotifyEvent. As in NativeAdMob, each public method logs on the caller's
 * thread and posts its work to AdsManager.parentViewGroup, so the statics are changed only on the
 * UI thread and in call order. LoadNative builds a new NativeAd on every call, and stores it only
 * when onAdLoaded fires. ShowNative can also set the texts of the inflated layout in a font read
 * from a file path.
 */
package com.solsatra.PublishingSDK;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.CustomErrors;
import com.solsatra.PublishingSDK.Constants.EventType;

/**
 * FAN counterpart of NativeAdMob: at most one native ad and the view it is shown in, both touched
 * only on the UI thread. nativeAd is null until a load succeeds and after HideNative; nativeView
 * is null while nothing is shown. Only the load and click events carry the ads location.
 */
class NativeFAN {
	public static NativeAd nativeAd;
	public static View nativeView;
	
	public static void LoadNative(final String sdkLocation, final String adsLocation)
	{
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "LoadNative", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
		
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// Because this new ad reaches nativeAd only in onAdLoaded, a failed load leaves
				// any ad loaded earlier in place.
				final NativeAd ad = new NativeAd(AdsManager.mainActivity, sdkLocation);
				ad.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded(Ad loadedAd) {
						nativeAd = ad;
						JavaUtils.AdsManagerLogInfo("NativeFAN.java", "onAdLoaded", "Notify Event ADS_LOADED");
						FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_LOADED, 0, adsLocation);
					}
					
					@Override
					public void onError(Ad failedAd, AdError error) {
						JavaUtils.AdsManagerLogError("NativeFAN.java", "onError", "Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
						// The FAN error code is sent both as the internal error and as the error
						// of ADS_ERROR, together with the location. An empty placement fails with
						// 1001 in the tests.
						FAN.ReportInternalError(AdType.NATIVE, error.getErrorCode());
						JavaUtils.AdsManagerLogInfo("NativeFAN.java", "onError", "Notify Event ADS_ERROR");
						FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, error.getErrorCode(), adsLocation);
					}
					
					@Override
					public void onAdClicked(Ad clickedAd) {
						JavaUtils.AdsManagerLogInfo("NativeFAN.java", "onAdClicked", "Notify Event ADS_CLICKED");
						// Clicks carry the ads location, like the load events; the show and hide
						// events do not.
						FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_CLICKED, 0, adsLocation);
					}
					
					@Override
					public void onLoggingImpression(Ad shownAd) {
						// An impression is only logged; no event goes to the engine.
						JavaUtils.AdsManagerLogInfo("NativeFAN.java", "onLoggingImpression", "");
					}
				});
				ad.loadAd();
			}
		});
	}
	
	public static void ShowNative(final int size_x, final int size_y, final int pos_x, final int pos_y, final String layoutName, final String fontLocation)
	{
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", String.format("size_x = (%d), size_y = (%d), pos_x = (%d), pos_y = (%d), layoutName = (%s), fontLocation = (%s)", size_x, size_y, pos_x, pos_y, layoutName, fontLocation));
		
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// Showing before a successful load, or after HideNative, sends ADS_ERROR with code
				// 0.
				if(nativeAd == null)
				{
					JavaUtils.AdsManagerLogError("NativeFAN.java", "ShowNative", "Native ad is null");
					JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Notify Event ADS_ERROR");
					FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, 0);
					return;
				}
				// getIdentifier returns 0 for an unknown layout name; that case sends
				// NATIVE_LAYOUT_FAIL (101 in the tests) and adds no view.
				int layoutId = AdsManager.mainActivity.getResources().getIdentifier(layoutName, "layout", AdsManager.mainActivity.getPackageName());
				if(layoutId == 0)
				{
					JavaUtils.AdsManagerLogError("NativeFAN.java", "ShowNative", "No layout named " + layoutName);
					JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Notify Event ADS_ERROR");
					FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, CustomErrors.NATIVE_LAYOUT_FAIL);
					return;
				}
				
				// The view is inflated against relativeLayout for its layout params but not
				// attached; it is added below with its own params.
				View view = LayoutInflater.from(AdsManager.mainActivity).inflate(layoutId, AdsManager.relativeLayout, false);
				// fontLocation is the path of a font file; an empty one keeps the layout's font.
				Typeface font = fontLocation.isEmpty() ? null : Typeface.createFromFile(fontLocation);
				// One Typeface is shared by all three texts. With a null font, each text keeps the
				// typeface set by the layout.
				SetText(view, R.id.native_headline, nativeAd.getAdTitle(), font);
				SetText(view, R.id.native_body, nativeAd.getAdBody(), font);
				SetText(view, R.id.native_call_to_action, nativeAd.getAdCallToAction(), font);
				
				// Sizes and margins are pixels from the top-left of relativeLayout, e.g. (300,
				// 200, 10, 20) gives a 300 by 200 view at 10, 20.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size_x, size_y);
				params.leftMargin = pos_x;
				params.topMargin = pos_y;
				// A view shown before is replaced.
				if(nativeView != null)
					AdsManager.relativeLayout.removeView(nativeView);
				// The new view takes the field only after the old one is removed, so there is at
				// most one native view in the layer.
				nativeView = view;
				AdsManager.relativeLayout.addView(nativeView, params);
				JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Notify Event ADS_VIEW");
				FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_VIEW);
			}
		});
	}
	
	/**
	 * Fills one text view of the layout, in the given font unless it is null.
	 */
	private static void SetText(View view, int viewId, String text, Typeface font)
	{
		// The layout must have a TextView under each id; otherwise setText is called on null.
		TextView textView = view.findViewById(viewId);
		textView.setText(text);
		if(font != null)
			textView.setTypeface(font);
	}
	
	public static void ChangeNative(final int pos_x, final int pos_y)
	{
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ChangeNative", String.format("pos_x = (%d), pos_y = (%d)", pos_x, pos_y));
		
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				if(nativeView != null)
				{
					// The cast holds because ShowNative added the view with
					// RelativeLayout.LayoutParams. Only the margins change, and setLayoutParams
					// applies them.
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
		JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "");
		
		AdsManager.parentViewGroup.post(new Runnable() {
			public void run() {
				// Hiding before a load sends HIDE_BEFORE_LOADED (100 in the tests) instead of
				// ADS_FINISHED.
				if(nativeAd == null)
				{
					JavaUtils.AdsManagerLogWarning("NativeFAN.java", "HideNative", "Hide before the native ad loaded");
					JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "Notify Event ADS_ERROR");
					FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_ERROR, CustomErrors.HIDE_BEFORE_LOADED);
					return;
				}
				// The view is null when the ad was loaded but not shown; the ad is destroyed and
				// ADS_FINISHED is sent in both cases.
				if(nativeView != null)
				{
					AdsManager.relativeLayout.removeView(nativeView);
					nativeView = null;
				}
				nativeAd.destroy();
				nativeAd = null;
				JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "Notify Event ADS_FINISHED");
				FAN.NotifyEvent(AdType.NATIVE, EventType.ADS_FINISHED);
			}
		});
	}
}
