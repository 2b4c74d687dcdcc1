/*
 * Handles the JSON map returned for a verification code request by turning its status into stored
 * client state and an OtpCallback result. The base class decides when a body reaches handleResult
 * and when to resend. A resend issues the same request through the client with this same handler,
 * so the single-retry flag is shared across attempts.
 */
package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.clients.OtpCallback;
import com.obromex.android.sdk.clients.TrueClient;

import java.util.Map;

/**
 * handles the responses to verification code requests
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OtpRequestHandler extends OtpResponseHandler<Map<String, Object>> {
	@NonNull
	private final String appKey;
	@NonNull
	private final OtpRequestBody requestBody;
	@NonNull
	private final TrueClient client;

	public OtpRequestHandler(@NonNull String appKey,
							 @NonNull OtpRequestBody requestBody,
							 @NonNull OtpCallback callback,
							 boolean retried,
							 @NonNull TrueClient client) {
		// Request code 1 tags this handler's reports, except that the direct access-token branch
		// reports 2.
		super(callback, retried, 1);

		this.appKey = appKey;
		this.requestBody = requestBody;
		this.client = client;
	}

	@Override
	void resend() {
		client.requestVerificationCode(appKey, requestBody, this);
	}

	@Override
	void handleResult(@NonNull Map<String, Object> stringMap) {

		// Gson reads untyped JSON numbers as Double, hence the cast. Status 0 saves the
		// verification token with the current time, status 1 saves the access token and reports it
		// with code 2, and any other status fails.
		Double status = (Double) stringMap.get("status");

		if (status == 0.0) {
			String verificationToken = (String) stringMap.get("verificationToken");
			client.saveVerificationToken(verificationToken, System.currentTimeMillis());
			callback.onOtpSuccess(requestCode, null);
		} else if (status == 1.0) {
			String accessToken = (String) stringMap.get("accessToken");
			client.saveAccessToken(accessToken);
			callback.onOtpSuccess(2, accessToken);
		} else {
			callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
		}
	}
}
