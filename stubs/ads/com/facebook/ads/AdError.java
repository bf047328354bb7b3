/*
 * Stand-in for the Audience Network SDK type AdError: a plain stand-in of an ad service, so the
 * library's code runs on the JVM.
 */
package com.facebook.ads;

public class AdError {
	/** What the stand-in sends for an empty placement id. */
	static final AdError NO_FILL = new AdError(1001, "No fill");

	private final int errorCode;
	private final String errorMessage;

	AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
