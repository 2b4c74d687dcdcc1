package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import com.obromex.android.sdk.ResponseErrors;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.clients.TrueClient;

import f.b_2;
import f.d_2;
import f.m;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ProfileUpdateHandler implements d_2<JSONObject> {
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
	public void onFailure(b_2<JSONObject> call, Throwable t) {
		//ignore
	}

	@Override
	public void onResponse(b_2<JSONObject> call, m<JSONObject> response) {
		if (response != null && response.e() != null) {
			String error = ResponseErrors.parseErrorMessage(response.e());
			if (retried && INTERNAL_SERVER_ERROR.equals(error)) {
				retried = false;
				client.updateProfile(token, profile, this);
			}
		}
	}
}
