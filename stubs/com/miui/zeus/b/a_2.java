// Stand-in for the Mi global ad SDK's logger (not served by any registry here): only the members this app calls.
package com.miui.zeus.b;

import android.util.Log;

/**
 * Logs through android.util.Log: a at error level, b at info level, d at debug level.
 */
public class a_2 {

    public static void a(String tag, String message) {
        Log.e(tag, message);
    }

    public static void a(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
