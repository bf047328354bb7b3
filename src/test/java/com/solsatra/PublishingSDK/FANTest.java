package com.solsatra.PublishingSDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.util.AdInternalSettings;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FANTest {
	Activity activity;

	@Before
	public void setUp() {
		Engine.calls.clear();
		BannerFAN.bannerView = null;
		InterstitialFAN.interstitialAd = null;
		NativeFAN.nativeAd = null;
		NativeFAN.nativeView = null;
		AdInternalSettings.setTestMode(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		AdsManager.Init(activity, root);
		FAN.Configure(false);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void expect(String... lines) {
		assertEquals(Arrays.asList(lines), Engine.calls);
		Engine.calls.clear();
	}

	static String ev(int type, int event, int error, String location) {
		return "FAN event type=" + type + " event=" + event + " error=" + error + " location=" + location;
	}

	@Test
	public void configureTurnsTestModeOnOnlyForATestDevice() {
		assertFalse(AdInternalSettings.isTestMode());
		FAN.Configure(true);
		assertTrue(AdInternalSettings.isTestMode());
		expect();
	}

	@Test
	public void configureBelowApi15SendsOnlyUnsupportedFirmware() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is faked through reflection and restored in finally, so later tests see the real
		// level even if Configure throws. Below level 15 only event 103 is sent, and test mode
		// stays off.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 14);
		try {
			FAN.Configure(true);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		expect(ev(3, 103, 0, ""));
		assertFalse(AdInternalSettings.isTestMode());
	}

	@Test
	public void bannerLoadsShowsAndHides() {
		FAN.LoadBanner("banner-id");
		expect(ev(0, 5, 0, ""));
		idle();
		expect(ev(0, 0, 0, ""));
		FAN.ShowBanner(0, 0, 0);
		idle();
		expect(ev(0, 1, 0, ""));
		assertSame(AdsManager.relativeLayout, BannerFAN.bannerView.getParent());
		View banner = BannerFAN.bannerView;
		FAN.HideBanner();
		idle();
		expect(ev(0, 4, 0, ""));
		assertNull(BannerFAN.bannerView);
		assertNull(banner.getParent());
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void bannerLoadFailureReportsAndDropsTheView() {
		FAN.LoadBanner("");
		idle();
		// The banner failure sends the FAN code 1001 as an internal error, but its event 2 carries
		// error 0.
		expect(ev(0, 5, 0, ""), "FAN internalError type=0 error=1001", ev(0, 2, 0, ""));
		assertNull(BannerFAN.bannerView);
	}

	@Test
	public void interstitialLoadsShowsAndFinishes() {
		FAN.LoadInterstitial("inter-id");
		idle();
		expect(ev(1, 5, 0, ""), ev(1, 0, 0, ""));
		FAN.ShowInterstitial();
		idle();
		expect(ev(1, 1, 0, ""), ev(1, 4, 0, ""));
		assertNull(InterstitialFAN.interstitialAd);
	}

	@Test
	public void interstitialLoadFailureReportsAndDropsTheAd() {
		FAN.LoadInterstitial("");
		idle();
		expect(ev(1, 5, 0, ""), "FAN internalError type=1 error=1001", ev(1, 2, 0, ""));
		assertNull(InterstitialFAN.interstitialAd);
	}

	@Test
	public void rewardedLoadsPerLocationAndShowsWithReward() {
		FAN.LoadIncentivized("rv-id", "shop", "user");
		FAN.LoadIncentivized("rv-id", "menu", "user");
		idle();
		expect(ev(3, 5, 0, ""), ev(3, 5, 0, ""), ev(3, 0, 0, "shop"), ev(3, 0, 0, "menu"));
		// Each location gets its own IncentivizedFAN in s_incentivizedMap, even when the placement
		// is the same.
		assertNotSame(FAN.s_incentivizedMap.get("shop"), FAN.s_incentivizedMap.get("menu"));
		FAN.ShowIncentivized("shop");
		idle();
		// Showing a loaded rewarded ad sends events 1, 6 and 4, all with the location, and then
		// clears the held RewardedVideoAd.
		expect(ev(3, 1, 0, "shop"), ev(3, 6, 0, "shop"), ev(3, 4, 0, "shop"));
		assertNull(FAN.s_incentivizedMap.get("shop").m_rewardedVideoAd);
	}

	@Test
	public void rewardedSecondLoadAnswersAtOnceUnlessOlderThan60Minutes() {
		FAN.LoadIncentivized("rv-id", "shop", "user");
		idle();
		Engine.calls.clear();
		IncentivizedFAN shop = FAN.s_incentivizedMap.get("shop");
		RewardedVideoAd first = shop.m_rewardedVideoAd;
		FAN.LoadIncentivized("rv-id", "shop", "user");
		// A repeat load of a placement loaded within the last 60 minutes is answered with the
		// loaded event at once, before its own event-5 line, without idling.
		expect(ev(3, 0, 0, "shop"), ev(3, 5, 0, ""));

		// Backdating the load time by 61 minutes (3,660,000 ms) makes the next load a real one: it
		// is answered only after idle, with a new RewardedVideoAd.
		shop.m_placementToTimeOfLoadingMap.put("rv-id", System.currentTimeMillis() - 61 * 60 * 1000L);
		FAN.LoadIncentivized("rv-id", "shop", "user");
		expect(ev(3, 5, 0, ""));
		idle();
		expect(ev(3, 0, 0, "shop"));
		assertNotSame(first, shop.m_rewardedVideoAd);
	}

	@Test
	public void rewardedLoadFailureAndShowOfUnknownLocationCarryTheLocation() {
		FAN.LoadIncentivized("", "shop", "user");
		idle();
		// A failed rewarded load sends event 8 with the location. Showing a location that was
		// never loaded sends event 2 with that location at once.
		expect(ev(3, 5, 0, ""), "FAN internalError type=3 error=1001", ev(3, 8, 0, "shop"));
		FAN.ShowIncentivized("menu");
		expect(ev(3, 2, 0, "menu"));
	}

	@Test
	public void nativeLoadsShowsMovesAndHides() {
		FAN.LoadNative("native-id", "menu");
		idle();
		FAN.ShowNative(300, 200, 10, 20, "native_ad", "");
		FAN.ShowNative(300, 200, 10, 20, "native_ad", "");
		idle();
		View view = NativeFAN.nativeView;
		assertEquals(1, AdsManager.relativeLayout.getChildCount());
		assertSame(AdsManager.relativeLayout, view.getParent());
		// assertPlace here reads the layout params, since idle in this class does not measure or
		// lay out views.
		assertPlace(view, 10, 20, 300, 200);
		assertEquals("Native Title", text(view, R.id.native_headline).getText().toString());
		assertEquals("Native Body", text(view, R.id.native_body).getText().toString());
		assertEquals("Install", text(view, R.id.native_call_to_action).getText().toString());
		FAN.ChangeNative(30, 40);
		idle();
		assertPlace(view, 30, 40, 300, 200);
		FAN.HideNative();
		idle();
		assertNull(view.getParent());
		expect(ev(2, 5, 0, ""), ev(2, 0, 0, "menu"), ev(2, 1, 0, ""), ev(2, 1, 0, ""), ev(2, 4, 0, ""));
	}

	@Test
	public void nativeFontNamesTheTextsFontAndEmptyKeepsTheLayouts() {
		FAN.LoadNative("native-id", "menu");
		idle();
		FAN.ShowNative(300, 200, 0, 0, "native_ad", "");
		idle();
		View fresh = LayoutInflater.from(activity).inflate(R.layout.native_ad, null);
		for (int id : TEXTS)
			assertEquals(font(text(fresh, id)), font(text(NativeFAN.nativeView, id)));
		// The path points to a font file on the test classpath. The assertion expects the
		// Robolectric shadow to give the file's name as the family name of each text's typeface.
		FAN.ShowNative(300, 200, 0, 0, "native_ad", getClass().getResource("/DejaVuSans.ttf").getPath());
		idle();
		for (int id : TEXTS)
			assertEquals("DejaVuSans.ttf", font(text(NativeFAN.nativeView, id)).getFamilyName());
	}

	@Test
	public void nativeErrors() {
		FAN.HideNative();
		FAN.ShowNative(300, 200, 0, 0, "native_ad", "");
		FAN.LoadNative("", "menu");
		idle();
		FAN.LoadNative("native-id", "menu");
		idle();
		FAN.ShowNative(300, 200, 0, 0, "no_such_layout", "");
		idle();
		assertEquals(0, AdsManager.relativeLayout.getChildCount());
		// Only LoadNative records at call time, so its event 5 comes first. The posted hide (100),
		// show (0) and failed load (1001, with "menu") follow in call order.
		expect(ev(2, 5, 0, ""), ev(2, 2, 100, ""), ev(2, 2, 0, ""), "FAN internalError type=2 error=1001", ev(2, 2, 1001, "menu"),
				ev(2, 5, 0, ""), ev(2, 0, 0, "menu"), ev(2, 2, 101, ""));
	}

	static final int[] TEXTS = {R.id.native_headline, R.id.native_body, R.id.native_call_to_action};

	static TextView text(View view, int id) {
		return (TextView) view.findViewById(id);
	}

	static ShadowTypeface.FontDesc font(TextView view) {
		return shadowOf(view.getTypeface()).getFontDescription();
	}

	static void assertPlace(View view, int x, int y, int width, int height) {
		// The margins and size are taken from the RelativeLayout params that ShowNative and
		// ChangeNative set.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(Arrays.asList(x, y, width, height), Arrays.asList(p.leftMargin, p.topMargin, p.width, p.height));
	}
}
