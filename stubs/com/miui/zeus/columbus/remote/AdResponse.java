// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.remote;

/**
 * The result of HttpServer.connect: the parsed data, or an error when there is none.
 */
public class AdResponse<T> {
    public final T data;
    public final ResponseError error;

    public AdResponse(T data, ResponseError error) {
        this.data = data;
        this.error = error;
    }

    public static class ResponseError {
        private final int mErrorCode;
        private final String mErrorMessage;

        public ResponseError(int errorCode, String errorMessage) {
            mErrorCode = errorCode;
            mErrorMessage = errorMessage;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
