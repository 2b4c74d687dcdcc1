// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

public class TimeUtils {
    /**
     * One second, in ms.
     */
    public static final int CHECK_INTERVAL = 1000;

    public static boolean isIntervalElapsed(long startTime, long interval) {
        return System.currentTimeMillis() - startTime >= interval;
    }
}
