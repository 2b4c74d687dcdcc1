// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.track;

import android.content.Context;
import android.util.Log;

/**
 * Tracking urls are not requested: each one only goes to the log.
 */
public final class AdClickTracker {
    private static AdClickTracker instance;

    private AdClickTracker() {
    }

    public static synchronized AdClickTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdClickTracker();
        }
        return instance;
    }

    public void track(String url) {
        Log.d("AdClickTracker", "track " + url);
    }
}
