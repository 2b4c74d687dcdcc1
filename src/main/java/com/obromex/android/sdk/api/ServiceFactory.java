package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import retrofit2.Retrofit;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ServiceFactory {

	/**
	 * Creates a service of the given type for the given base link
	 *
	 * @param link is of type String, the base link of the service
	 * @param type is the Class of the service interface
	 * @param <T>  type of the service
	 * @return the created service
	 */
	public static <T> T createService(@NonNull String link, @NonNull Class<T> type) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(link)
				.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
				.build();
		return retrofit.create(type);
	}

}
