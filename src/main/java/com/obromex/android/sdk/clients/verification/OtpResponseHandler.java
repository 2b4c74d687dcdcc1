package com.obromex.android.sdk.clients.verification;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.obromex.android.sdk.ResponseErrors;
import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.clients.OtpCallback;

import f.b_2;
import f.d_2;
import f.m;

/**
 * handle http responses for otp requests, resending once on an internal service error
 */
abstract class OtpResponseHandler<T> implements d_2<T> {
	private static final String INTERNAL_SERVICE_ERROR = "internal service error";

	@NonNull
	protected final OtpCallback callback;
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
			callback.onOtpFailure(requestCode, new TrueException(2, error));
		}
	}

	@Override
	public void onFailure(b_2<T> call, Throwable t) {
		callback.onOtpFailure(requestCode, new TrueException(2, t.getMessage()));
	}

	@Override
	public void onResponse(b_2<T> call, m<T> response) {
		if (response != null) {
			if (response.c() && response.d() != null) {
				handleResult(response.d());
			} else if (response.e() != null) {
				String error = ResponseErrors.parseErrorMessage(response.e());
				handleError(error);
			} else {
				callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
			}
		} else {
			callback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
		}
	}
}
