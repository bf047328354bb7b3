/*
 * Stand-in for the Audience Network SDK type Ad: a plain stand-in of an ad service, so the
 * library's code runs on the JVM.
 */
package com.facebook.ads;

public interface Ad {
	/** The placement id the ad was made with. */
	String getPlacementId();
}
