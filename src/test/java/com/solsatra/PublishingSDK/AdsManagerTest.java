/*
 * Robolectric tests of the ads layer and of where the banner lands. AdsManager.Init, and later
 * SetView, add relativeLayout to the given view filling it. A shown banner is sized from the
 * device kind and screen density, anchored by rules, and moved by the x and y offset. bannerPlace
 * lays the views out at 1000 by 2000 pixels and reads the banner's place including its
 * translation.
 */
package com.solsatra.PublishingSDK;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.solsatra.PublishingSDK.Constants.Anchor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
	Activity activity;
	FrameLayout root;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);
		// The banner is static, so one left from another test is cleared before Init.
		BannerAdMob.bannerView = null;
		AdsManager.Init(activity, root);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the view out at 1000x2000 pixels and gives the banner's left, top, width and height. */
	int[] bannerPlace() {
		root.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
		root.layout(0, 0, 1000, 2000);
		View banner = BannerAdMob.bannerView;
		// getX and getY include the translation that JavaUtils.ApplyCorrection sets, so the offset
		// shows in the result.
		return new int[] {(int) banner.getX(), (int) banner.getY(), banner.getWidth(), banner.getHeight()};
	}

	@Test
	public void initAndSetViewLayTheAdsLayerOverTheView() {
		assertSame(root, AdsManager.relativeLayout.getParent());
		assertEquals(LayoutParams.MATCH_PARENT, AdsManager.relativeLayout.getLayoutParams().width);
		assertEquals(LayoutParams.MATCH_PARENT, AdsManager.relativeLayout.getLayoutParams().height);

		FrameLayout other = new FrameLayout(activity);
		activity.setContentView(other);
		// SetView moves the same layer to the new view, still filling it.
		AdsManager.SetView(other);
		idle();
		assertSame(other, AdsManager.relativeLayout.getParent());
		assertEquals(LayoutParams.MATCH_PARENT, AdsManager.relativeLayout.getLayoutParams().height);
	}

	@Test
	public void aPhoneBannerSitsAtItsAnchorPlusTheOffset() {
		float density = activity.getResources().getDisplayMetrics().density;
		// On a phone the test expects 320 by 50 dp, converted to pixels and rounded the same way
		// as JavaUtils.SetBannerPositionAndAnchor does.
		int width = Math.round(320 * density), height = Math.round(50 * density);
		AdMob.LoadBanner("unit");
		idle();
		AdMob.ShowBanner(0, 0, Anchor.AD_BOTTOM_CENTER);
		idle();
		// AD_BOTTOM_CENTER centers the banner horizontally and puts it on the bottom edge, e.g.
		// with density 1: left (1000-320)/2 = 340, top 2000-50 = 1950.
		assertArrayEquals(new int[] {(1000 - width) / 2, 2000 - height, width, height}, bannerPlace());

		AdMob.ChangeBanner(10, 20, Anchor.AD_TOP_LEFT);
		idle();
		assertArrayEquals(new int[] {10, 20, width, height}, bannerPlace());

		// AD_MIDDLE_RIGHT puts the right edge at 1000 and centers the banner vertically. The x
		// offset of -5 then shifts it 5 pixels left.
		AdMob.ChangeBanner(-5, 0, Anchor.AD_MIDDLE_RIGHT);
		idle();
		assertArrayEquals(new int[] {1000 - width - 5, (2000 - height) / 2, width, height}, bannerPlace());
	}

	@Test
	@Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
	public void aTabletGetsTheLeaderboardSize() {
		assertFalse(JavaUtils.isPhone);
		AdMob.LoadBanner("unit");
		idle();
		AdMob.ShowBanner(0, 0, Anchor.AD_CENTER);
		idle();
		assertArrayEquals(new int[] {(1000 - 728) / 2, (2000 - 90) / 2, 728, 90}, bannerPlace());
	}
}
