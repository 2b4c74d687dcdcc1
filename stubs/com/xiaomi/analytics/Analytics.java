// Stand-in for the Xiaomi analytics SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Tracked events are only logged.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String configKey) {
        return new Tracker(configKey);
    }

    public static class Tracker {
        private final String mConfigKey;

        Tracker(String configKey) {
            mConfigKey = configKey;
        }

        public void track(String packageName, AdAction action) {
            Log.d(TAG, mConfigKey + " " + packageName + ": " + action);
        }
    }
}
