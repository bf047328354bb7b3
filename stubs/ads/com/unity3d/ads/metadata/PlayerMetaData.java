/*
 * Stand-in for the Unity Ads SDK's PlayerMetaData, a plain stand-in of an ad service, so the
 * library's code runs on the JVM. A commit makes the server id the one later shows carry.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {
	private static String s_committedServerId;
	private String serverId;

	public PlayerMetaData(Context context) {
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void commit() {
		s_committedServerId = serverId;
	}

	/** Read-back: the server id committed last. */
	public static String getCommittedServerId() {
		return s_committedServerId;
	}
}
