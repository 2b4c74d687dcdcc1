// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

public class TrueException extends Exception {
	public TrueException(int exceptionType, String message) {
		super(message);
	}
}
