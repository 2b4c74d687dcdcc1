// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk;

public class AdSdkConfig {
    public static volatile boolean debugEnabled = false;
}
