// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.core;

import android.content.Context;
import android.util.Log;

/**
 * Show reports only go to the log.
 */
public final class AdReporter {
    private static final String TAG = "AdReporter";

    private AdReporter() {
    }

    public static void reportShow(Context context, AdResponse adResponse, String placementId, String trackingInfo) {
        Log.d(TAG, "show " + placementId);
    }
}
