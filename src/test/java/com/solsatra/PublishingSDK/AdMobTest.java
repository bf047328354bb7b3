package com.solsatra.PublishingSDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solsatra.engine.Engine;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
	Activity activity; FrameLayout root;

	/**
	 * The SDK keeps its state in static fields that outlive a single test, so each is reset here
	 * before Init.
	 */
	@Before public void setUp() {
		Engine.calls.clear();
		AdRequest.received.clear();
		BannerAdMob.bannerView = null;
		InterstitialAdMob.interstitialAd = null;
		NativeAdMob.nativeAd = null;
		NativeAdMob.nativeView = null;
		// These AdMob request settings are reset so that values set in requestsCarryTheSettings do
		// not reach other tests.
		AdMob.location = null; AdMob.gender = 0; AdMob.birthday = null; AdMob.isCoopa = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity); activity.setContentView(root);
		AdsManager.Init(activity, root);
		idle();
	}

	/** Runs posted work and stand-in callbacks, then lays the views out on a 1000x1000 screen. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		int spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
		root.measure(spec, spec);
		root.layout(0, 0, 1000, 1000);
	}

	void assertCalls(String... lines) {
		// The whole list is compared in order and then cleared, so each assertCalls checks only
		// the calls since the previous one.
		assertEquals(Arrays.asList(lines), Engine.calls);
		Engine.calls.clear();
	}

	static void assertPlace(View view, int left, int top, int width, int height) {
		assertEquals(Arrays.asList(left, top, width, height), Arrays.asList(view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
	}

	@Test public void bannerLoadsShowsAtItsPlaceAndHides() {
		AdMob.LoadBanner("banner-unit");
		idle();
		// With anchor AD_TOP_LEFT the banner's laid-out place is 0, 0, and the offset is applied
		// as translation, so getX and getY read 10 and 20.
		AdMob.ShowBanner(10, 20, Constants.Anchor.AD_TOP_LEFT);
		idle();
		AdView banner = BannerAdMob.bannerView;
		assertSame(AdsManager.relativeLayout, banner.getParent());
		assertEquals(10f, banner.getX(), 0);
		assertEquals(20f, banner.getY(), 0);
		AdMob.HideBanner();
		idle();
		assertNull(BannerAdMob.bannerView);
		assertNull(banner.getParent());
		assertEquals(View.GONE, banner.getVisibility());
		// The event-5 line comes first for each ad kind, as it does right after every load call in
		// these tests.
		assertCalls("AdMob event type=0 event=5 error=0 location=", "AdMob event type=0 event=0 error=0 location=",
				"AdMob event type=0 event=1 error=0 location=", "AdMob event type=0 event=4 error=0 location=");
	}

	@Test public void shownBannerReportsAClickAndARefresh() {
		AdMob.LoadBanner("banner-unit");
		idle();
		AdMob.ShowBanner(0, 0, Constants.Anchor.AD_TOP_LEFT);
		idle();
		Engine.calls.clear();
		BannerAdMob.bannerView.performClick();
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertCalls("AdMob event type=0 event=3 error=0 location=",
				"AdMob event type=0 event=4 error=0 location=", "AdMob event type=0 event=1 error=0 location=");
	}

	@Test public void interstitialLoadsShowsAndFinishes() {
		AdMob.LoadInterstitial("interstitial-unit");
		idle();
		AdMob.ShowInterstitial();
		idle();
		assertCalls("AdMob event type=1 event=5 error=0 location=", "AdMob event type=1 event=0 error=0 location=",
				"AdMob event type=1 event=1 error=0 location=", "AdMob event type=1 event=4 error=0 location=");
	}

	@Test public void nativeLoadsShowsInTheShippedLayoutMovesAndHides() {
		AdMob.LoadNative("native-unit", "menu");
		idle();
		AdMob.ShowNative(300, 200, 15, 25, "native_ad");
		// Both shows are posted before idling. The second replaces the view from the first, so one
		// child stays, but two view events (event 1) are recorded.
		AdMob.ShowNative(300, 200, 15, 25, "native_ad");
		idle();
		View ad = NativeAdMob.nativeView;
		assertEquals(1, AdsManager.relativeLayout.getChildCount());
		assertSame(AdsManager.relativeLayout, ad.getParent());
		assertPlace(ad, 15, 25, 300, 200);
		assertEquals("Stand-in headline", ((TextView) ad.findViewById(R.id.native_headline)).getText().toString());
		assertEquals("Stand-in body", ((TextView) ad.findViewById(R.id.native_body)).getText().toString());
		assertEquals("Install", ((TextView) ad.findViewById(R.id.native_call_to_action)).getText().toString());
		AdMob.ChangeNative(40, 50);
		idle();
		assertPlace(ad, 40, 50, 300, 200);
		AdMob.HideNative();
		idle();
		assertNull(ad.getParent());
		// Only the loaded event carries the location "menu".
		assertCalls("AdMob event type=2 event=5 error=0 location=", "AdMob event type=2 event=0 error=0 location=menu",
				"AdMob event type=2 event=1 error=0 location=", "AdMob event type=2 event=1 error=0 location=",
				"AdMob event type=2 event=4 error=0 location=");
	}

	@Test public void failedLoadsReportTheCode() {
		AdMob.LoadBanner("");
		AdMob.LoadInterstitial("");
		AdMob.LoadNative("", "menu");
		idle();
		assertNull(BannerAdMob.bannerView);
		assertCalls("AdMob event type=0 event=5 error=0 location=", "AdMob event type=1 event=5 error=0 location=",
				"AdMob event type=2 event=5 error=0 location=",
				"AdMob internalError type=0 error=1", "AdMob event type=0 event=2 error=1 location=",
				"AdMob internalError type=1 error=1", "AdMob event type=1 event=2 error=1 location=",
				"AdMob internalError type=2 error=1", "AdMob event type=2 event=2 error=1 location=menu");
	}

	@Test public void nativeBeforeLoadOrWithUnknownLayoutIsAnError() {
		// Hide and show are posted before any load, so they report 100 (hide before loaded) and 0
		// (no ad). The later unknown layout reports 101 and leaves the layer empty.
		AdMob.HideNative();
		AdMob.ShowNative(300, 200, 0, 0, "native_ad");
		idle();
		AdMob.LoadNative("native-unit", "menu");
		idle();
		AdMob.ShowNative(300, 200, 0, 0, "no_such_layout");
		idle();
		assertEquals(0, AdsManager.relativeLayout.getChildCount());
		assertCalls("AdMob event type=2 event=2 error=100 location=", "AdMob event type=2 event=2 error=0 location=",
				"AdMob event type=2 event=5 error=0 location=", "AdMob event type=2 event=0 error=0 location=menu",
				"AdMob event type=2 event=2 error=101 location=");
	}

	@Test public void requestsCarryTheSettings() {
		Location here = new Location("gps");
		Date born = new Date(0);
		// The settings are AdMob statics read when each request is built, so all three ad kinds
		// send the very same objects, as assertSame checks.
		AdMob.location = here; AdMob.gender = 2; AdMob.birthday = born; AdMob.isCoopa = true;
		AdMob.LoadBanner("banner-unit");
		AdMob.LoadInterstitial("interstitial-unit");
		AdMob.LoadNative("native-unit", "menu");
		idle();
		assertEquals(3, AdRequest.received.size());
		for (AdRequest request : AdRequest.received) {
			assertSame(here, request.getLocation());
			assertEquals(2, request.getGender());
			assertSame(born, request.getBirthday());
			assertTrue(request.isTaggedForChildDirectedTreatment());
		}
	}
}
