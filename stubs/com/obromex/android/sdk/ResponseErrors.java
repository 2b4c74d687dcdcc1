// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseErrors {

	/**
	 * Reads the error text of a response: the "message" of a json body, else the body itself
	 *
	 * @param errorBody the error body of a response
	 * @return the error text, or null when the body can't be read
	 */
	@Nullable
	public static String parseErrorMessage(@NonNull ResponseBody errorBody) {
		String text;
		try {
			text = errorBody.string();
		} catch (IOException e) {
			return null;
		}
		try {
			return new JSONObject(text).optString("message", text);
		} catch (JSONException e) {
			return text;
		}
	}
}
