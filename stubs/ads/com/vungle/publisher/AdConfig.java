/*
 * Stand-in for the Vungle SDK's AdConfig, a plain stand-in of an ad service, so the library's
 * code runs on the JVM.
 */
package com.vungle.publisher;

public class AdConfig {
	private String incentivizedUserId;

	public void setIncentivizedUserId(String userId) {
		incentivizedUserId = userId;
	}

	/** Read-back for tests. */
	public String getIncentivizedUserId() {
		return incentivizedUserId;
	}
}
