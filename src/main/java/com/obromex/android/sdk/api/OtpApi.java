package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.models.OtpRequestBody;
import com.obromex.android.sdk.models.OtpVerifyBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface OtpApi {

	/**
	 * Http POST request to the "create" service.
	 *
	 * @param appKey   sent as the "appKey" header
	 * @param body     is of type {@link OtpRequestBody} which is json body for this request
	 * @return call whose response is read as a json map
	 */
	@POST("create")
	Call<Map<String, Object>> create(@Header("appKey") @NonNull String appKey,
									 @Body @Nullable OtpRequestBody body);

	/**
	 * Http POST request to the "verify" service.
	 *
	 * @param appKey sent as the "appKey" header
	 * @param body   is of type {@link OtpVerifyBody} which is json body for this request
	 * @return call whose response is read as a json map
	 */
	@POST("verify")
	Call<Map<String, Object>> verify(@Header("appKey") @NonNull String appKey,
									 @Body @NonNull OtpVerifyBody body);


}
