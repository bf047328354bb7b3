/*
 * Stand-in for the Audience Network SDK type RewardData: a plain stand-in of an ad service, so the
 * library's code runs on the JVM.
 */
package com.facebook.ads;

public class RewardData {
	public RewardData(String userId, String currency) {
	}
}
