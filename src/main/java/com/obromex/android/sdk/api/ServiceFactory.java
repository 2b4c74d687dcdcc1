package com.obromex.android.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import f.n;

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
		n retrofit = new n.a_2()
				.a(link)
				.a(f.b.a.a_2.a())
				.a();
		return retrofit.a(type);
	}

}
