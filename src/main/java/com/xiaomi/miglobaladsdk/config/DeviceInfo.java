/*
 * Reads and writes the stored advertising id, which is an empty string until set. It also returns
 * the "http.agent" system property as the user agent and logs it; that property may be null.
 */
package com.xiaomi.miglobaladsdk.config;

import com.miui.zeus.log.ZeusLog;
import com.xiaomi.utils.PrefStore;

public class DeviceInfo {
    private static PrefStore store = new PrefStore(PrefStore.DEFAULT_STORE);

    public static String getAdvertisingId() {
        return store.getString("advertising_id", "");
    }

    public static void setAdvertisingId(String advertisingId) {
        store.putString("advertising_id", advertisingId);
    }

    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        ZeusLog.info("ConfigRequestCommon", "UserAgent: " + ua);
        return ua;
    }
}
