// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

import android.support.annotation.NonNull;

import com.obromex.android.sdk.clients.OtpCallback;

/**
 * Verification is not available: every request is answered with {@link OtpCallback#onOtpFailure},
 * so the app's own OTP path is taken.
 */
public class TrueSDK {
	private static final String NOT_AVAILABLE = "Verification is not available";
	private static final TrueSDK INSTANCE = new TrueSDK();

	private TrueSDK() {
	}

	@NonNull
	public static TrueSDK getInstance() {
		return INSTANCE;
	}

	public void requestVerification(String countryIso, String phoneNumber, @NonNull OtpCallback callback) {
		callback.onOtpFailure(1, new TrueException(1, NOT_AVAILABLE));
	}

	public void verifyOtp(@NonNull TrueProfile profile, String otp, @NonNull OtpCallback callback) {
		callback.onOtpFailure(2, new TrueException(1, NOT_AVAILABLE));
	}
}
