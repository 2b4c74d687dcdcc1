// Stand-in for the Mi global ad SDK's logger (not served by any registry here): only the members this app calls.
package com.miui.zeus.log;

import android.util.Log;

/**
 * Logs through android.util.Log.
 */
public class ZeusLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
