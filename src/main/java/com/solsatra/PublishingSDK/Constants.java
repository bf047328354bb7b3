/*
 * Shared numeric codes for anchors, ad types, providers, events and custom errors, plus banner and
 * native sizes in dp. The event and type codes are sent as plain ints through the native notify
 * methods.
 */
package com.solsatra.PublishingSDK;

public class Constants {
	static String DO_NOT_PROCESS = "doNotProcess";
	
	/**
	 * Phone banner size, matching the AdSize.BANNER chosen on phones; the tablet pair below
	 * matches LEADERBOARD (728x90).
	 */
	final static int BANNER_HEIGHT_DP = 50;
	final static int BANNER_WIDTH_DP = 320;
	
	final static int TABLET_HEIGHT_DP = 90;
	final static int TABLET_WIDTH_DP = 728;
	
	final static int NATIVE_HEIGHT_DP_300 = 300;
	final static int NATIVE_HEIGHT_DP_100 = 100;
	
	/*
	 * 	AnchorPoint
	 */
	static class Anchor{
		final static int AD_TOP_LEFT = 0;
		final static int AD_TOP_RIGHT = 1;
		final static int AD_TOP_CENTER = 2;
		final static int AD_BOTTOM_CENTER = 3;
		final static int AD_BOTTOM_LEFT = 4;
		final static int AD_BOTTOM_RIGHT = 5;
		final static int AD_MIDDLE_RIGHT = 6;
		final static int AD_MIDDLE_LEFT = 7;
		final static int AD_CENTER = 8;
	}
	
	/*
	 * 	AdType
	 */
	static class AdType{
		/**
		 * Passed as adType to every NotifyEvent call; INCENTIVIZED is used by FAN's rewarded flow
		 * and by its Configure check.
		 */
		final static int BANNER = 0;
		final static int INTERSTITIAL = 1;
		final static int NATIVE = 2;
		final static int INCENTIVIZED = 3;
	}
	
	/*
	 * 	ProviderType
	 */
	static class Provider{
		final static int ADMOB = 0;
		final static int FAN = 1;
	}
	
	/*
	 * 	EventType
	 */
	static class EventType{
		//Default
		final static int ADS_LOADED = 0;
		final static int ADS_VIEW = 1;
		final static int ADS_ERROR = 2;
		final static int ADS_CLICKED = 3;
		final static int ADS_FINISHED = 4;
		final static int ADS_REQUEST = 5;
		final static int ADS_REWARD = 6;
		final static int ADS_LOAD_FAILED = 8;
		
		//Custom
		final static int ADS_UNSUPPORTED_FIRMWARE = 103;
		/**
		 * Custom event codes are kept in the 100s, apart from the default codes 0 to 8.
		 */
		final static int ADS_DID_FINISH_CONFIGURE_MODULE = 102;
	}
	
	/*
	 * 	AdsCustomErrors
	 */
	static class CustomErrors{		
		/**
		 * Custom error codes also start at 100.
		 */
		final static int HIDE_BEFORE_LOADED = 100;
		final static int NATIVE_LAYOUT_FAIL = 101;
	}
}
