/*
 * Stand-in for the Google Mobile Ads SDK class AdSize: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. Only the two sizes the library asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();

	private AdSize() {
	}
}
