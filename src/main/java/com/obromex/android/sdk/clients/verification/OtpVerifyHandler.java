/*
 * Handles the reply to a verification code check. A map holding accessToken reports success with
 * request code 2, then pushes the stored profile to the server through the client using that
 * token. Any other map fails with code 1. Resends repeat the same verify call with this handler,
 * so the base class's one-retry flag carries over.
 */
package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.models.OtpVerifyBody;
import com.obromex.android.sdk.clients.OtpCallback;
import com.obromex.android.sdk.clients.TrueClient;

import java.util.Map;

/**
 * handles the responses to verification code checks
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OtpVerifyHandler extends OtpResponseHandler<Map<String, Object>> {

	@NonNull
	private TrueProfile profile;
	@NonNull
	private TrueClient client;
	@NonNull
	private String token;
	@NonNull
	private OtpVerifyBody requestBody;

	public OtpVerifyHandler(@NonNull String token,
							@NonNull OtpVerifyBody requestBody,
							@NonNull OtpCallback callback,
							@NonNull TrueProfile profile,
							@NonNull TrueClient client,
							boolean retried) {
		super(callback, retried, 2);

		this.profile = profile;
		this.client = client;
		this.token = token;
		this.requestBody = requestBody;
	}

	@Override
	void resend() {
		client.verifyCode(token, requestBody, this);
	}

	@Override
	void handleResult(@NonNull Map<String, Object> stringMap) {

		// Only the key's presence is tested, so an accessToken mapped to null still takes this
		// branch and is passed on as null.
		if (stringMap.containsKey("accessToken")) {
			String accessToken = (String) stringMap.get("accessToken");
			// The caller hears of success before the profile update is sent.
			callback.onOtpSuccess(requestCode, accessToken);
			client.updateProfile(accessToken, profile);
		} else {
			callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
		}
	}
}
