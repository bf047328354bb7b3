/*
 * Stand-in for the Vungle SDK's VungleInitListener, a plain stand-in of an ad service, so the
 * library's code runs on the JVM. VunglePub calls it later on the main looper.
 */
package com.vungle.publisher;

public interface VungleInitListener {
	void onSuccess();

	void onFailure(Throwable throwable);
}
