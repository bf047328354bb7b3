/*
 * Stand-in for the Google Mobile Ads SDK class InterstitialAd: a plain stand-in of an ad service,
 * so the library's code runs on the JVM. Callbacks come later on the main looper: a load with an ad
 * unit id succeeds and one without fails; show() of a loaded ad opens it and then closes it, and
 * does nothing before the ad has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.received.add(request);
		final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
		handler.post(() -> {
			if (!hasUnitId) {
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				return;
			}
			loaded = true;
			adListener.onAdLoaded();
		});
	}

	public void show() {
		if (!loaded)
			return;
		handler.post(() -> adListener.onAdOpened());
		handler.post(() -> adListener.onAdClosed());
	}
}
