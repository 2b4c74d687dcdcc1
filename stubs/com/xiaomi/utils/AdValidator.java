// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.utils;

import android.text.TextUtils;

import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;

/**
 * An ad is invalid when it is missing, has expired or has no title. getErrorMessage tells why the
 * last ad checked was invalid.
 */
public class AdValidator {
    private volatile String mErrorMessage;

    public boolean isInvalid(INativeAd ad) {
        if (ad == null) {
            mErrorMessage = "ad is null";
        } else if (ad.hasExpired()) {
            mErrorMessage = "ad has expired";
        } else if (TextUtils.isEmpty(ad.getAdTitle())) {
            mErrorMessage = "ad has no title";
        } else {
            return false;
        }
        return true;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
