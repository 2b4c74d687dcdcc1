// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

import android.support.annotation.NonNull;

/**
 * the user's name, as sent with a verification
 */
public class TrueProfile {
	private final String firstName;
	private final String lastName;

	private TrueProfile(String firstName, String lastName) {
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public static class Builder {
		private final String firstName;
		private final String lastName;

		public Builder(String firstName, String lastName) {
			this.firstName = firstName;
			this.lastName = lastName;
		}

		@NonNull
		public TrueProfile build() {
			return new TrueProfile(firstName, lastName);
		}
	}
}
