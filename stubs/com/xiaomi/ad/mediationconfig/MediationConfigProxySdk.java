// Stand-in for the Mi ad mediation config SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.ad.mediationconfig;

import android.content.Context;
import android.util.Log;

/**
 * No cloud config is fetched: every request is answered at once with no config, so callers use
 * their cached or default config.
 */
public class MediationConfigProxySdk {
    private static final String TAG = "MediationConfigProxySdk";

    public interface OnConfigListener {
        void onConfig(String response);
    }

    public static void getCloudConfig(Context context, int version, String configType, String appTag,
                                      OnConfigListener listener) {
        Log.d(TAG, "no cloud config for " + configType);
        if (listener != null) {
            listener.onConfig(null);
        }
    }

    public static void setDebugOn() {
        Log.d(TAG, "debug on");
    }

    public static void setStaging() {
        Log.d(TAG, "staging on");
    }

    public static void setStagingOff() {
        Log.d(TAG, "staging off");
    }
}
