/*
 * Drives UnityAdsManager under Robolectric against the com.unity3d.ads UnityAds class and checks
 * the lines recorded in Engine.calls. UnityAds posts every listener callback to the main looper,
 * so each check goes through expect. expect drains that looper, compares the whole recorded list
 * and then clears it, so every step starts from an empty list. Engine.calls, UnityAds.finishState
 * and the committed server id are static and shared by all tests, which is why setUp resets them
 * before configuring with game id "g1" and user "u42".
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import com.solsatra.engine.Engine;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.PlayerMetaData;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {
	/**
	 * Prefix of every expected event line; the number after it is 1 for lines from
	 * ShowInterstitial and 3 for lines from ShowIncentivized in these tests.
	 */
	static final String E = "UnityAds event type=";

	@Before public void setUp() {
		Engine.calls.clear();
		// Tests switch finishState to SKIPPED or ERROR, so without this reset one test's ending
		// would leak into the next.
		UnityAds.finishState = UnityAds.FinishState.COMPLETED;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		AdsManager.Init(activity, root);
		new PlayerMetaData(activity).commit(); // no server id committed yet
		// Drains anything posted while the activity was set up and AdsManager initialised, so it
		// can't show up in a test's first expect.
		idle();
		UnityAdsManager.Configure("g1", "u42", false, false);
	}

	/**
	 * Runs every runnable queued on the main looper, which is where UnityAds sends each listener
	 * callback.
	 */
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static void expect(String... lines) {
		idle();
		assertEquals(List.of(lines), Engine.calls);
		Engine.calls.clear();
	}

	@Test public void configureDecidesAvailability() {
		// Game id "g1" is non-empty, so UnityAds.isReady is true for any non-empty placement such
		// as "p1".
		assertTrue(UnityAdsManager.CheckAdAvailable("p1", 3));
		// An empty game id fails init; with no show pending the error is only logged.
		UnityAdsManager.Configure("", "u42", false, false);
		// The INITIALIZE_FAILED callback is only posted; the empty expect below drains it and
		// proves it recorded nothing.
		assertFalse(UnityAdsManager.CheckAdAvailable("p1", 3));
		expect();
	}

	@Test public void interstitialShow() {
		UnityAdsManager.ShowInterstitial("p1", "menu", "");
		expect(E + "1 event=5 error=0 errorEx=0 description= location=menu",
				E + "1 event=0 error=0 errorEx=0 description= location=menu",
				E + "1 event=1 error=0 errorEx=0 description= location=menu",
				E + "1 event=4 error=0 errorEx=0 description= location=menu");
		// An empty placement is never ready, so UnityAds posts only SHOW_ERROR: the request line
		// and an event=2 line, with no load, view or end.
		UnityAdsManager.ShowInterstitial("", "menu", "");
		expect(E + "1 event=5 error=0 errorEx=0 description= location=menu",
				E + "1 event=2 error=0 errorEx=0 description= location=menu");
	}

	@Test public void rewardedShowRewardsOnCompletedAndSkipped() {
		String req = E + "3 event=5 error=0 errorEx=0 description= location=shop";
		String loaded = E + "3 event=0 error=0 errorEx=0 description= location=shop";
		String view = E + "3 event=1 error=0 errorEx=0 description= location=shop";
		String end = E + "3 event=4 error=0 errorEx=0 description= location=shop";
		UnityAdsManager.ShowIncentivized("p1", "shop", "x1");
		// Checked before draining because show records the committed server id during the call:
		// user "u42", placement "p1" and extra "x1" joined with '|'.
		assertEquals("u42|p1|x1", UnityAds.getShownServerId());
		expect(req, loaded, view, E + "3 event=6 error=0 errorEx=0 description= location=shop", end);
		UnityAds.finishState = UnityAds.FinishState.SKIPPED;
		UnityAdsManager.ShowIncentivized("p1", "shop", "x1");
		// A skipped rewarded show still yields the event=6 line, now with error=1 instead of 0.
		expect(req, loaded, view, E + "3 event=6 error=1 errorEx=0 description= location=shop", end);
	}

	@Test public void failedShowReportsErrorWhilePending() {
		// With ERROR, UnityAds posts SHOW_ERROR and then a finish with ERROR, never a start, so no
		// view or end line is expected.
		UnityAds.finishState = UnityAds.FinishState.ERROR;
		UnityAdsManager.ShowIncentivized("p1", "shop", "x1");
		expect(E + "3 event=5 error=0 errorEx=0 description= location=shop",
				E + "3 event=0 error=0 errorEx=0 description= location=shop",
				"UnityAds internalError type=3 error=1",
				E + "3 event=2 error=-3 errorEx=0 description= location=shop");
		// finishState is still ERROR, so the interstitial fails the same way and the error lines
		// carry type 1.
		UnityAdsManager.ShowInterstitial("p2", "menu", "");
		expect(E + "1 event=5 error=0 errorEx=0 description= location=menu",
				E + "1 event=0 error=0 errorEx=0 description= location=menu",
				"UnityAds internalError type=1 error=1",
				E + "1 event=2 error=-3 errorEx=0 description= location=menu");
	}

	@Test public void clickOnUnknownPlacementIsAClick() {
		// A fresh manager that has shown nothing still reports the click, with type 3 and an empty
		// location.
		new UnityAdsManager().onUnityAdsClick("p9");
		expect(E + "3 event=3 error=0 errorEx=0 description= location=");
	}
}
