// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.utils;

import android.util.Log;

public class AdLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
