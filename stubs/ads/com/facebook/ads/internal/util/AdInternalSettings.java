/*
 * Stand-in for the Audience Network SDK type AdInternalSettings: a plain stand-in of an ad
 * service, so the library's code runs on the JVM.
 */
package com.facebook.ads.internal.util;

public class AdInternalSettings {
	private static boolean testMode;

	public static void setTestMode(boolean testMode) {
		AdInternalSettings.testMode = testMode;
	}

	/** Reads test mode back, for tests. */
	public static boolean isTestMode() {
		return testMode;
	}
}
