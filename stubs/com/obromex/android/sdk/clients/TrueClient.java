// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk.clients;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.api.OtpApi;
import com.obromex.android.sdk.api.ProfileApi;
import com.obromex.android.sdk.api.ServiceFactory;
import com.obromex.android.sdk.clients.verification.ProfileUpdateHandler;
import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.models.OtpVerifyBody;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

/**
 * Verification is not available: each call is built on the SDK's services but never sent; it
 * fails through its callback.
 */
public class TrueClient {
	private static final String NOT_AVAILABLE = "Verification is not available";
	/**
	 * A host that does not exist: the service is not reached from here.
	 */
	private static final String SERVICE_LINK = "https://verification.invalid/";

	private final OtpApi otpApi = ServiceFactory.createService(SERVICE_LINK, OtpApi.class);
	private final ProfileApi profileApi = ServiceFactory.createService(SERVICE_LINK, ProfileApi.class);

	public void requestVerificationCode(@NonNull String appKey,
										@Nullable OtpRequestBody requestBody,
										@NonNull Callback<Map<String, Object>> callback) {
		unavailable(otpApi.create(appKey, requestBody), callback);
	}

	public void verifyCode(@NonNull String appKey,
						   @NonNull OtpVerifyBody requestBody,
						   @NonNull Callback<Map<String, Object>> callback) {
		unavailable(otpApi.verify(appKey, requestBody), callback);
	}

	public void fetchProfile(@NonNull String token, @NonNull Callback<TrueProfile> callback) {
		unavailable(profileApi.fetchProfile(token), callback);
	}

	public void updateProfile(@NonNull String token, @NonNull TrueProfile profile,
							  @NonNull Callback<JSONObject> callback) {
		unavailable(profileApi.updateProfile(token, profile), callback);
	}

	public void updateProfile(@NonNull String token, @NonNull TrueProfile profile) {
		updateProfile(token, profile, new ProfileUpdateHandler(token, profile, this, true));
	}

	public void saveVerificationToken(@Nullable String token, long time) {
	}

	public void saveAccessToken(@Nullable String token) {
	}

	private static <T> void unavailable(Call<T> call, Callback<T> callback) {
		callback.onFailure(call, new IOException(NOT_AVAILABLE));
	}
}
