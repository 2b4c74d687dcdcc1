// Stand-in for the Mi global ad SDK's logger (not served by any registry here): only the members this app calls.
package com.miui.zeus.logging;

import android.util.Log;

/**
 * Logs through android.util.Log. Debug lines are written only in debug mode.
 */
public class ZeusLog {
    private static volatile boolean sDebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void resetDebugMode() {
        sDebugMode = false;
    }

    public static void d(String tag, String message) {
        if (sDebugMode) {
            Log.d(tag, message);
        }
    }
}
