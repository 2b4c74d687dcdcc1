// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk.clients;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.models.OtpVerifyBody;

import java.io.IOException;
import java.util.Map;

import retrofit2.Callback;

import org.json.JSONObject;

/**
 * Verification is not available: no request reaches a network, each one fails its callback.
 */
public class TrueClient {
	private static final String NOT_AVAILABLE = "Verification is not available";

	public void requestVerificationCode(@NonNull String appKey,
										@Nullable OtpRequestBody requestBody,
										@NonNull Callback<Map<String, Object>> callback) {
		callback.onFailure(null, new IOException(NOT_AVAILABLE));
	}

	public void verifyCode(@NonNull String appKey,
						   @NonNull OtpVerifyBody requestBody,
						   @NonNull Callback<Map<String, Object>> callback) {
		callback.onFailure(null, new IOException(NOT_AVAILABLE));
	}

	public void fetchProfile(@NonNull String token, @NonNull Callback<TrueProfile> callback) {
		callback.onFailure(null, new IOException(NOT_AVAILABLE));
	}

	public void updateProfile(@NonNull String token, @NonNull TrueProfile profile,
							  @NonNull Callback<JSONObject> callback) {
		callback.onFailure(null, new IOException(NOT_AVAILABLE));
	}

	/**
	 * The profile is not sent anywhere.
	 */
	public void updateProfile(@NonNull String token, @NonNull TrueProfile profile) {
	}

	public void saveVerificationToken(@Nullable String token, long time) {
	}

	public void saveAccessToken(@Nullable String token) {
	}
}
