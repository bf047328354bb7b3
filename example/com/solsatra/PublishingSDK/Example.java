/*
 * The example, not a test: it does the engine's part under Robolectric, an Activity with a view,
 * AdsManager.Init, then one ad of each network loaded and shown through the library's entry
 * points. What it prints are the events that the engine's stand-in (stubs/engine) receives.
 * Run it with: mvn -B test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.solsatra.PublishingSDK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout view = new FrameLayout(activity);
		activity.setContentView(view);
		AdsManager.Init(activity, view);
		pump();

		AdMob.LoadBanner("admob-banner-unit");
		pump();
		AdMob.ShowBanner(0, 0, Constants.Anchor.AD_BOTTOM_CENTER);
		pump();
		AdMob.HideBanner();
		pump();

		FAN.Configure(false);
		FAN.LoadIncentivized("fan-rewarded-placement", "shop", "player-1");
		pump();
		FAN.ShowIncentivized("shop");
		pump();

		UnityAdsManager.Configure("unity-game-id", "player-1", false, true);
		pump();
		UnityAdsManager.ShowIncentivized("rewardedVideo", "shop", "extra");
		pump();

		Vungle.Configure("vungle-app-id", "zone1 zone2", "player-1");
		pump();
		Vungle.LoadIncentivized("zone1", "shop");
		pump();
		Vungle.ShowIncentivized("zone1", "shop", "extra");
		pump();
	}

	private static void pump() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
