/*
 * Delivers a fetched profile to the app callback, or reports a TrueError with code 0 for every
 * kind of failure. When an error body's message equals "internal service error" ignoring case and
 * retried is true, the flag is cleared and the profile is fetched again through the client with
 * this same handler. The next such error therefore ends in failure rather than another fetch.
 */
package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.ResponseErrors;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.clients.TrueClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ProfileFetchHandler implements Callback<TrueProfile> {
	private static final String INTERNAL_ERROR = "internal service error";

	@NonNull
	private String token;
	@NonNull
	private TrueClient client;
	@NonNull
	private ITrueCallback callback;
	/**
	 * Exposed for tests. True means one refetch may still be made.
	 */
	@VisibleForTesting
	public boolean retried;

	public ProfileFetchHandler(@NonNull String token, @NonNull ITrueCallback callback, @NonNull TrueClient client, boolean retried) {
		this.token = token;
		this.client = client;
		this.callback = callback;
		this.retried = retried;
	}

	@Override
	public void onFailure(Call<TrueProfile> call, Throwable t) {
		// The throwable is dropped, so a network failure looks to the caller exactly like a server
		// error.
		callback.onFailureProfileShared(new TrueError(0));
	}

	@Override
	public void onResponse(Call<TrueProfile> call, Response<TrueProfile> response) {
		if (response != null) {
			if (response.isSuccessful() && response.body() != null) {
				TrueProfile profile = response.body();
				callback.onSuccessProfileShared(profile);
			} else if (response.errorBody() != null) {
				String error = ResponseErrors.parseErrorMessage(response.errorBody());

				if (retried && INTERNAL_ERROR.equalsIgnoreCase(error)) {
					retried = false;
					// Because this handler is reused, the refetch's reply comes back here with
					// retried already false.
					client.fetchProfile(token, this);
				} else {
					callback.onFailureProfileShared(new TrueError(0));
				}
			} else {
				callback.onFailureProfileShared(new TrueError(0));
			}
		} else {
			callback.onFailureProfileShared(new TrueError(0));
		}
	}
}
