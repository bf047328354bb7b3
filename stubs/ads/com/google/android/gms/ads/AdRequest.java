/*
 * Stand-in for the Google Mobile Ads SDK class AdRequest: a plain stand-in of an ad service, so the
 * library's code runs on the JVM. A request only carries its targeting settings; gender 0, a null
 * location and a null birthday mean the setting is not given.
 */
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AdRequest {
	/** The code a load fails with when it has no ad unit id. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** Every request the stand-in service has been sent, in order, for tests to read. */
	public static final List<AdRequest> received = new ArrayList<>();

	private final Location location;
	private final int gender;
	private final Date birthday;
	private final boolean childDirected;

	private AdRequest(Builder builder) {
		location = builder.location;
		gender = builder.gender;
		birthday = builder.birthday;
		childDirected = builder.childDirected;
	}

	public Location getLocation() {
		return location;
	}

	public int getGender() {
		return gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public boolean isTaggedForChildDirectedTreatment() {
		return childDirected;
	}

	public static final class Builder {
		private Location location;
		private int gender;
		private Date birthday;
		private boolean childDirected;

		public Builder setLocation(Location location) {
			this.location = location;
			return this;
		}

		public Builder setGender(int gender) {
			this.gender = gender;
			return this;
		}

		public Builder setBirthday(Date birthday) {
			this.birthday = birthday;
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
