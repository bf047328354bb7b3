/*
 * Stand-in for the Google Mobile Ads SDK class AdView: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. It is a real View that can be placed and shown. Callbacks come
 * later on the main looper: a load with an ad unit id succeeds and one without fails; a loaded
 * banner refreshes itself every minute until destroyed; a click opens the ad and then closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {
	private static final long REFRESH_MILLIS = 60000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener = new AdListener() {};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(final AdRequest request) {
		AdRequest.received.add(request);
		final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
		handler.post(() -> {
			if (!hasUnitId) {
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				return;
			}
			adListener.onAdLoaded();
			handler.postDelayed(() -> loadAd(request), REFRESH_MILLIS);
		});
	}

	@Override
	public boolean performClick() {
		super.performClick();
		handler.post(() -> adListener.onAdOpened());
		handler.post(() -> adListener.onAdClosed());
		return true;
	}

	/** Drops every callback and refresh still pending. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
