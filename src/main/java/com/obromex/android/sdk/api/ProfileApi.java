package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.TrueProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ProfileApi {

	/**
	 * Http POST request to update the profile
	 *
	 * @param accessToken is of type String, sent as the "Authorization" header
	 * @param profile     consists of {@link TrueProfile} object
	 * @return Call references {@link JSONObject} response
	 */

	@POST("profile")
	Call<JSONObject> updateProfile(@Header("Authorization") @NonNull String accessToken,
								   @Body @NonNull TrueProfile profile);

	/**
	 * method to fetch the profile info
	 *
	 * @param authorization is of type String
	 * @return Call references {@link TrueProfile} object
	 */

	@GET("profile")
	Call<TrueProfile> fetchProfile(@Header("Authorization") @NonNull String authorization);

}
