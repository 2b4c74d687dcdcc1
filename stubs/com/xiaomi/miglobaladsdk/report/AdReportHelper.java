// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.report;

import android.util.Log;

/**
 * Page views are only logged.
 */
public class AdReportHelper {
    private static final String TAG = "AdReportHelper";

    public static void reportPV(String positionId) {
        Log.d(TAG, "page view: " + positionId);
    }
}
