// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

import android.util.Log;

/**
 * Logs through android.util.Log. Debug lines are written only while debug is enabled.
 */
public class Logger2 {
    private static final String TAG_PREFIX = "Columbus-";
    private static volatile boolean sDebug = false;

    public static void enableDebug() {
        sDebug = true;
    }

    public static void disableDebug() {
        sDebug = false;
    }

    public static String formatTag(String tag) {
        return TAG_PREFIX + tag;
    }

    public static void debug(String tag, String message) {
        if (sDebug) {
            Log.d(formatTag(tag), message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(formatTag(tag), message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(formatTag(tag), message, throwable);
    }
}
