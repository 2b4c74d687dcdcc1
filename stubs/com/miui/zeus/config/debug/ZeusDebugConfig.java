// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.config.debug;

/**
 * Holds the debug switch; nothing else reads it here.
 */
public class ZeusDebugConfig {
    private static final ZeusDebugConfig INSTANCE = new ZeusDebugConfig();

    private volatile boolean mDebugEnabled;

    private ZeusDebugConfig() {
    }

    public static ZeusDebugConfig getInstance() {
        return INSTANCE;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        mDebugEnabled = debugEnabled;
    }
}
