// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.utils;

import android.util.Log;

/**
 * A Runnable that logs, under its tag and name, anything execute throws.
 */
public abstract class NamedRunnable implements Runnable {
    private final String mTag;
    private final String mName;

    public NamedRunnable(String tag, String name) {
        mTag = tag;
        mName = name;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable throwable) {
            Log.e(mTag, mName + " failed", throwable);
        }
    }

    public abstract void execute();
}
