package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.obromex.android.sdk.TrueProfile;

import f.b_2;
import f.c.a_2;
import f.c.f_2;
import f.c.i;
import f.c.o;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ProfileApi {

	/**
	 * Http POST request to update the profile
	 *
	 * @param accessToken is of type String, sent as the "Authorization" header
	 * @param bodyJson    consists of {@link TrueProfile} object
	 * @return Call references {@link JSONObject} response
	 */

	@o(a = "profile")
	b_2<JSONObject> updateProfile(@i(a = "Authorization") @NonNull String accessToken,
								   @a_2 @NonNull TrueProfile bodyJson);

	/**
	 * method to fetch the profile info
	 *
	 * @param authorization is of type String
	 * @return Call references {@link TrueProfile} object
	 */

	@f_2(a = "profile")
	b_2<TrueProfile> fetchProfile(@i(a = "Authorization") @NonNull String authorization);

}
