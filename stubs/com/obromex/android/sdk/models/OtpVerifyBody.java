// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk.models;

/**
 * json body of a verification code check
 */
public class OtpVerifyBody {
	final String verificationCode;

	public OtpVerifyBody(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
