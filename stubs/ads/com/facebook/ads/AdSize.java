/*
 * Stand-in for the Audience Network SDK type AdSize: a plain stand-in of an ad service, so the
 * library's code runs on the JVM.
 */
package com.facebook.ads;

public enum AdSize {
	BANNER_320_50,
	BANNER_HEIGHT_90
}
