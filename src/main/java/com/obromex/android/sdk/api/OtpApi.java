package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.models.OtpVerifyBody;

import f.b_2;
import f.c.a_2;
import f.c.i;
import f.c.o;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface OtpApi {

	/**
	 * Http POST request to the "create" service.
	 *
	 * @param appKey   sent as the "appKey" header
	 * @param bodyJson is of type {@link OtpRequestBody} which is json body for this request
	 * @return call whose response is read as a json map
	 */
	@o(a = "create")
	b_2<Map<String, Object>> create(@i(a = "appKey") @NonNull String appKey,
									 @a_2 @Nullable OtpRequestBody bodyJson);

	/**
	 * Http POST request to the "verify" service.
	 *
	 * @param appKey sent as the "appKey" header
	 * @param body   is of type {@link OtpVerifyBody} which is json body for this request
	 * @return call whose response is read as a json map
	 */
	@o(a = "verify")
	b_2<Map<String, Object>> verify(@i(a = "appKey") @NonNull String appKey,
									 @a_2 @NonNull OtpVerifyBody body);


}
