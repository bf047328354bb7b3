package com.solsatra.PublishingSDK;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Logging under AdsManager.TAG, the device kind, and the banner's place: the layout params of its
 * anchor in AdsManager.relativeLayout plus an offset in pixels.
 */
class JavaUtils {
	static boolean isPhone = true;
	static RelativeLayout.LayoutParams bannerLayoutParams;
	static int bannerPosX = 0;
	static int bannerPosY = 0;

	/**
	 * The vertical and horizontal rule of each Constants.Anchor value, by its number.
	 */
	private static final int[] VERTICAL_RULES = {ALIGN_PARENT_TOP, ALIGN_PARENT_TOP, ALIGN_PARENT_TOP,
			ALIGN_PARENT_BOTTOM, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_BOTTOM, CENTER_VERTICAL, CENTER_VERTICAL, CENTER_VERTICAL};
	private static final int[] HORIZONTAL_RULES = {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL,
			CENTER_HORIZONTAL, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, ALIGN_PARENT_RIGHT, ALIGN_PARENT_LEFT, CENTER_HORIZONTAL};

	static void AdsManagerLog(String file, String method, String message) {
		Log.d(AdsManager.TAG, file + " " + method + " " + message);
	}

	static void AdsManagerLogInfo(String file, String method, String message) {
		Log.i(AdsManager.TAG, file + " " + method + " " + message);
	}

	static void AdsManagerLogWarning(String file, String method, String message) {
		Log.w(AdsManager.TAG, file + " " + method + " " + message);
	}

	static void AdsManagerLogError(String file, String method, String message) {
		Log.e(AdsManager.TAG, file + " " + method + " " + message);
	}

	/**
	 * A smallest screen width under 600 dp is a phone.
	 */
	static void Init() {
		isPhone = AdsManager.mainActivity.getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	static void SetBannerPositionAndAnchor(int x, int y, int anchor) {
		bannerPosX = x;
		bannerPosY = y;
		float density = AdsManager.mainActivity.getResources().getDisplayMetrics().density;
		int width = isPhone ? Constants.BANNER_WIDTH_DP : Constants.TABLET_WIDTH_DP;
		int height = isPhone ? Constants.BANNER_HEIGHT_DP : Constants.TABLET_HEIGHT_DP;
		bannerLayoutParams = new RelativeLayout.LayoutParams(Math.round(width * density), Math.round(height * density));
		bannerLayoutParams.addRule(VERTICAL_RULES[anchor]);
		bannerLayoutParams.addRule(HORIZONTAL_RULES[anchor]);
	}

	/**
	 * Moves the view by the stored offset from its anchored place: x to the right, y down.
	 */
	static void ApplyCorrection(View view) {
		view.setTranslationX(bannerPosX);
		view.setTranslationY(bannerPosY);
	}
}
