// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Holds the application context, a handler on the main thread and one on a background thread.
 */
public class GlobalHolder {
    private static volatile Context sApplicationContext;
    private static volatile Handler sUIHandler;
    private static volatile Handler sBackgroundHandler;

    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static Handler getUIHandler() {
        if (sUIHandler == null) {
            synchronized (GlobalHolder.class) {
                if (sUIHandler == null) {
                    sUIHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUIHandler;
    }

    public static Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            synchronized (GlobalHolder.class) {
                if (sBackgroundHandler == null) {
                    HandlerThread thread = new HandlerThread("columbus-background");
                    thread.start();
                    sBackgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sBackgroundHandler;
    }
}
