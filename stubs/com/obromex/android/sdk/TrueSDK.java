// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

import android.support.annotation.NonNull;

import com.obromex.android.sdk.clients.OtpCallback;
import com.obromex.android.sdk.clients.TrueClient;
import com.obromex.android.sdk.clients.verification.OtpRequestHandler;
import com.obromex.android.sdk.clients.verification.OtpVerifyHandler;
import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.models.OtpVerifyBody;

/**
 * Requests and checks go through the SDK's own handlers over {@link TrueClient}. Verification is
 * not available, so each one ends in {@link OtpCallback#onOtpFailure} and the app's own OTP path
 * is taken.
 */
public class TrueSDK {
	private static final String APP_KEY = "PARTNER_KEY_PLACEHOLDER";
	private static final TrueSDK INSTANCE = new TrueSDK();

	private final TrueClient client = new TrueClient();

	private TrueSDK() {
	}

	@NonNull
	public static TrueSDK getInstance() {
		return INSTANCE;
	}

	public void requestVerification(String countryIso, String phoneNumber, @NonNull OtpCallback callback) {
		OtpRequestBody body = new OtpRequestBody(countryIso, phoneNumber);
		client.requestVerificationCode(APP_KEY, body, new OtpRequestHandler(APP_KEY, body, callback, true, client));
	}

	public void verifyOtp(@NonNull TrueProfile profile, String otp, @NonNull OtpCallback callback) {
		OtpVerifyBody body = new OtpVerifyBody(otp);
		client.verifyCode(APP_KEY, body, new OtpVerifyHandler(APP_KEY, body, callback, profile, client, true));
	}
}
