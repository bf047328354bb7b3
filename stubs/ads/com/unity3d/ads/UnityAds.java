/*
 * Stand-in for the Unity Ads SDK's UnityAds, a plain stand-in of an ad service, so the library's
 * code runs on the JVM. After initialize with a non-empty game id every non-empty placement id is
 * ready. Callbacks are posted to the main looper, never made inside the call.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.metadata.PlayerMetaData;

public class UnityAds {
	public enum FinishState {ERROR, SKIPPED, COMPLETED}

	public enum UnityAdsError {INITIALIZE_FAILED, SHOW_ERROR}

	/** Named only in the listener's signature; this stand-in never changes a placement's state. */
	public enum PlacementState {}

	/**
	 * Test hook: how each show ends. ERROR is a failed show: onUnityAdsError (SHOW_ERROR), then
	 * onUnityAdsFinish with ERROR, and no start.
	 */
	public static FinishState finishState = FinishState.COMPLETED;

	private static IUnityAdsListener s_listener;
	private static boolean s_initialized;
	private static String s_shownServerId;

	public static void setDebugMode(boolean debugMode) {
	}

	public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode) {
		s_listener = listener;
		s_initialized = gameId != null && !gameId.isEmpty();
		if (!s_initialized)
			post(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id"));
	}

	public static String getVersion() {
		return "stand-in";
	}

	public static boolean isReady(String placementId) {
		return s_initialized && placementId != null && !placementId.isEmpty();
	}

	public static void show(Activity activity, final String placementId) {
		final IUnityAdsListener listener = s_listener;
		final FinishState state = finishState;
		if (!isReady(placementId)) {
			post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId));
			return;
		}
		s_shownServerId = PlayerMetaData.getCommittedServerId();
		if (state == FinishState.ERROR)
			post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "show failed: " + placementId));
		else
			post(() -> listener.onUnityAdsStart(placementId));
		post(() -> listener.onUnityAdsFinish(placementId, state));
	}

	/** Read-back: the committed server id the latest show carried. */
	public static String getShownServerId() {
		return s_shownServerId;
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
