/*
 * Drives the Vungle wrapper under Robolectric and checks the lines recorded in Engine.calls, plus
 * the placements, ad config and pause state read from VunglePub.getInstance(). setUp nulls
 * Vungle's static s_vunglePub and s_vungle so every test starts unconfigured. Most tests call
 * configure first, which sets up zones "z1 z2" and drops the line Configure posts. A show in these
 * tests finds a loaded zone only if LoadIncentivized or LoadInterstitial ran and the looper was
 * drained first. Lines are compared as exact strings, so the double space after "description="
 * that some expected lines carry matters.
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import com.solsatra.engine.Engine;
import com.vungle.publisher.VunglePub;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleTest {
	static final String E = "Vungle event type=";
	VunglePub pub = VunglePub.getInstance();

	@Before public void setUp() {
		Engine.calls.clear();
		// Without these resets an earlier test's configuration would carry over, and the first
		// Pause in pauseAndResumeReachVunglePub would reach VunglePub.
		Vungle.s_vunglePub = null;
		Vungle.s_vungle = null;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		AdsManager.Init(activity, root);
		idle();
	}

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static void expect(String... lines) {
		idle();
		assertEquals(List.of(lines), Engine.calls);
		Engine.calls.clear();
	}

	/**
	 * Configures two zones and discards the lines this produces, such as the event=102 line, so
	 * tests see only what follows.
	 */
	static void configure() {
		Vungle.Configure("app", "z1 z2", "u42");
		idle();
		Engine.calls.clear();
	}

	@Test public void configureSplitsZones() {
		Vungle.Configure("app", "z1 z2", "u42");
		expect(E + "3 sdkLocation= event=102 error=0 errorEx=0 description=  location=");
		// The zone string is split on the space into placements, in the order given.
		assertArrayEquals(new String[] {"z1", "z2"}, pub.getPlacements());
	}

	@Test public void load() {
		configure();
		Vungle.LoadIncentivized("z1", "shop");
		expect(E + "3 sdkLocation=z1 event=0 error=0 errorEx=0 description= location=shop");
		// Already playable: answered inside the call.
		Vungle.LoadInterstitial("z1", "menu");
		assertEquals(List.of(E + "1 sdkLocation=z1 event=0 error=0 errorEx=0 description= location=menu"), Engine.calls);
		Engine.calls.clear();
		// "zx" is not one of the configured zones, and its load reports event=8.
		Vungle.LoadInterstitial("zx", "menu");
		expect(E + "1 sdkLocation=zx event=8 error=0 errorEx=0 description= location=menu");
	}

	@Test public void rewardedShow() {
		configure();
		Vungle.LoadIncentivized("z1", "shop");
		idle();
		Engine.calls.clear();
		Vungle.ShowIncentivized("z1", "shop", "x1");
		// Set before the show: user "u42", the location "shop" (not the zone) and extra "x1"
		// joined with '|'.
		assertEquals("u42|shop|x1", pub.getGlobalAdConfig().getIncentivizedUserId());
		String end = E + "3 sdkLocation=z1 event=4 error=0 errorEx=0 description=  location=shop";
		expect(E + "3 sdkLocation=z1 event=5 error=0 errorEx=0 description=  location=shop",
				E + "3 sdkLocation=z1 event=1 error=0 errorEx=0 description=  location=shop",
				E + "3 sdkLocation=z1 event=6 error=0 errorEx=0 description= location=shop", end);
		// An unsuccessful view with a call-to-action click gives error=1 on the event=6 line and
		// adds an event=3 line before the end line.
		Vungle.s_vungle.onAdEnd("z1", false, true);
		expect(E + "3 sdkLocation=z1 event=6 error=1 errorEx=0 description= location=shop",
				E + "3 sdkLocation=z1 event=3 error=0 errorEx=0 description=  location=shop", end);
		// z2 is configured but never loaded, so the show reports an internalError line and then
		// event=2.
		Vungle.ShowIncentivized("z2", "shop", "x1");
		expect(E + "3 sdkLocation=z2 event=5 error=0 errorEx=0 description=  location=shop",
				"Vungle internalError type=3 error=11111",
				E + "3 sdkLocation=z2 event=2 error=0 errorEx=0 description=  location=shop");
	}

	@Test public void interstitialShow() {
		configure();
		Vungle.LoadInterstitial("z1", "menu");
		idle();
		Engine.calls.clear();
		Vungle.ShowInterstitial("z1", "menu");
		expect(E + "1 sdkLocation=z1 event=5 error=0 errorEx=0 description=  location=menu",
				E + "1 sdkLocation=z1 event=1 error=0 errorEx=0 description=  location=menu",
				E + "1 sdkLocation=z1 event=4 error=0 errorEx=0 description=  location=menu");
		// Reports event=2 for z1; the reason "gone" does not appear in the description.
		Vungle.s_vungle.onUnableToPlayAd("z1", "gone");
		expect(E + "1 sdkLocation=z1 event=2 error=0 errorEx=0 description=  location=menu");
		// For an unloaded interstitial zone only the request and event=2 lines come, with no
		// internalError line.
		Vungle.ShowInterstitial("z2", "menu");
		expect(E + "1 sdkLocation=z2 event=5 error=0 errorEx=0 description=  location=menu",
				E + "1 sdkLocation=z2 event=2 error=0 errorEx=0 description=  location=menu");
	}

	@Test public void pauseAndResumeReachVunglePub() {
		// s_vunglePub is still null here; this step only has to not throw.
		AdsManager.Pause(); // not configured: nothing to hand on to
		configure();
		AdsManager.Resume();
		assertFalse(pub.isPaused());
		AdsManager.Pause();
		assertTrue(pub.isPaused());
		AdsManager.Resume();
		assertFalse(pub.isPaused());
	}
}
