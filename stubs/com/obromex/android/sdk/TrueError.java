// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

public class TrueError {
	private final int errorType;

	public TrueError(int errorType) {
		this.errorType = errorType;
	}

	public int getErrorType() {
		return errorType;
	}
}
