/*
 * Stand-in for the Vungle SDK's VunglePub, a plain stand-in of an ad service, so the library's
 * code runs on the JVM. Placements given to a successful init become playable once loaded.
 * Callbacks are posted to the main looper, never made inside the call.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
	public static final String VERSION = "stand-in";

	private static final VunglePub s_instance = new VunglePub();

	private final AdConfig globalAdConfig = new AdConfig();
	private final List<VungleAdEventListener> listeners = new ArrayList<>();
	private final Set<String> playable = new HashSet<>();
	private String[] placements = new String[0];
	private boolean initialized;
	private boolean paused;

	public static VunglePub getInstance() {
		return s_instance;
	}

	public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
		this.placements = placements;
		initialized = appId != null && !appId.isEmpty();
		playable.clear();
		if (initialized)
			post(listener::onSuccess);
		else
			post(() -> listener.onFailure(new IllegalArgumentException("empty app id")));
	}

	public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void loadAd(final String placementId) {
		final boolean available = initialized && Arrays.asList(placements).contains(placementId);
		if (available)
			playable.add(placementId);
		for (final VungleAdEventListener l : listeners)
			post(() -> l.onAdAvailabilityUpdate(placementId, available));
	}

	public boolean isAdPlayable(String placementId) {
		return playable.contains(placementId);
	}

	public void playAd(final String placementId, AdConfig config) {
		final boolean canPlay = isAdPlayable(placementId);
		for (final VungleAdEventListener l : listeners) {
			if (canPlay) {
				post(() -> l.onAdStart(placementId));
				post(() -> l.onAdEnd(placementId, true, false));
			} else {
				post(() -> l.onUnableToPlayAd(placementId, "not playable"));
			}
		}
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	/** Read-back: the placements given to the latest init. */
	public String[] getPlacements() {
		return placements;
	}

	/** Read-back: whether the latest lifecycle call was onPause. */
	public boolean isPaused() {
		return paused;
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
