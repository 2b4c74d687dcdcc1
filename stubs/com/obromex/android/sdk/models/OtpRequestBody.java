// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk.models;

/**
 * json body of a verification code request
 */
public class OtpRequestBody {
	final String countryCodeName;
	final String phoneNumber;

	public OtpRequestBody(String countryCodeName, String phoneNumber) {
		this.countryCodeName = countryCodeName;
		this.phoneNumber = phoneNumber;
	}
}
