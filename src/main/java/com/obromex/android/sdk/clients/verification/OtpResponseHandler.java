/*
 * Routes a Retrofit reply for an OTP call. A successful, non-null body goes to the subclass's
 * handleResult. An error body is parsed into a message that may trigger one resend. A missing
 * response or missing bodies become an "Unknown error" failure with code 1. Subclasses supply
 * resend(), handleResult() and a request code that tags each callback they raise.
 */
package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.obromex.android.sdk.ResponseErrors;
import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.clients.OtpCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * handle http responses for otp requests, resending once on an internal service error
 */
abstract class OtpResponseHandler<T> implements Callback<T> {
	private static final String INTERNAL_SERVICE_ERROR = "internal service error";

	@NonNull
	protected final OtpCallback callback;
	/**
	 * True while one resend is still allowed. It is cleared before resend(), so a second internal
	 * service error on the same handler ends in failure instead of looping.
	 */
	@VisibleForTesting
	public boolean retried;
	final int requestCode;

	OtpResponseHandler(@NonNull OtpCallback callback, boolean retried, int requestCode) {
		this.callback = callback;
		this.retried = retried;
		this.requestCode = requestCode;
	}

	abstract void resend();

	abstract void handleResult(@NonNull T t);

	@VisibleForTesting
	void handleError(String error) {
		if (retried && INTERNAL_SERVICE_ERROR.equalsIgnoreCase(error)) {
			retried = false;
			resend();
		} else {
			// Server error messages and transport failures use error code 2, apart from code 1 for
			// unrecognised or empty replies.
			callback.onOtpFailure(requestCode, new TrueException(2, error));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		callback.onOtpFailure(requestCode, new TrueException(2, t.getMessage()));
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		if (response != null) {
			if (response.isSuccessful() && response.body() != null) {
				handleResult(response.body());
			} else if (response.errorBody() != null) {
				String error = ResponseErrors.parseErrorMessage(response.errorBody());
				handleError(error);
			} else {
				callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
			}
		} else {
			callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
		}
	}
}
