/*
 * Stand-in for the Google Mobile Ads SDK class AdLoader, which loads native ads: a plain stand-in
 * of an ad service, so the library's code runs on the JVM. Callbacks come later on the main looper:
 * a load with an ad unit id hands a new UnifiedNativeAd to the native ad listener, and one without
 * calls the ad listener's onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String adUnitId;
	private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
	private final AdListener adListener;

	private AdLoader(Builder builder) {
		adUnitId = builder.adUnitId;
		nativeAdListener = builder.nativeAdListener;
		adListener = builder.adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.received.add(request);
		final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
		handler.post(() -> {
			if (hasUnitId)
				nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
			else
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	public static class Builder {
		private final String adUnitId;
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
		private AdListener adListener = new AdListener() {};

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
			this.nativeAdListener = nativeAdListener;
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			this.adListener = adListener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
