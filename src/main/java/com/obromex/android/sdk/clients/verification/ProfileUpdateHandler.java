/*
 * Watches the reply to a profile upload and acts only on responses carrying an error body. A
 * message exactly equal to "internal service error" triggers one re-upload through the client with
 * this handler while retried is true. This match is case-sensitive, unlike the other handlers.
 * Successes, network failures and other errors are dropped without notifying anyone.
 */
package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import com.obromex.android.sdk.ResponseErrors;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.clients.TrueClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ProfileUpdateHandler implements Callback<JSONObject> {
	private static final String INTERNAL_SERVER_ERROR = "internal service error";

	@NonNull
	private final String token;
	@NonNull
	private final TrueProfile profile;
	@NonNull
	private final TrueClient client;
	@VisibleForTesting
	public boolean retried;

	public ProfileUpdateHandler(@NonNull String token, @NonNull TrueProfile profile, @NonNull TrueClient client, boolean retried) {
		this.token = token;
		this.profile = profile;
		this.client = client;
		this.retried = retried;
	}

	@Override
	public void onFailure(Call<JSONObject> call, Throwable t) {
		//ignore
	}

	@Override
	public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
		// Retrofit gives successful responses no error body, so success skips this branch and the
		// JSON body is never read.
		if (response != null && response.errorBody() != null) {
			String error = ResponseErrors.parseErrorMessage(response.errorBody());
			if (retried && INTERNAL_SERVER_ERROR.equals(error)) {
				retried = false;
				client.updateProfile(token, profile, this);
			}
		}
	}
}
