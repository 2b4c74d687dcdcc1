// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk.clients;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obromex.android.sdk.TrueException;

public interface OtpCallback {

	void onOtpSuccess(int requestCode, @Nullable String accessToken);

	void onOtpFailure(int requestCode, @NonNull TrueException exception);
}
