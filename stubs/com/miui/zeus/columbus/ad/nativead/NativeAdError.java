// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.nativead;

public class NativeAdError {
    public static final NativeAdError NETWORK_ERROR = new NativeAdError(1000, "Network Error");
    public static final NativeAdError NO_FILL = new NativeAdError(1001, "No Fill");
    public static final NativeAdError SERVER_ERROR = new NativeAdError(2000, "Server Error");
    public static final NativeAdError INTERNAL_ERROR = new NativeAdError(2001, "Internal Error");

    private final int mErrorCode;
    private final String mErrorMessage;

    public NativeAdError(int errorCode, String errorMessage) {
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
