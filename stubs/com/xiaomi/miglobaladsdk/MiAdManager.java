// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk;

import android.content.Context;

import com.xiaomi.miglobaladsdk.config.ConfigManager;
import com.xiaomi.utils.Commons;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the SDK: keeps the application context and the adapter class registered for each
 * DSP name, and starts the config load.
 */
public class MiAdManager {
    private static final Map<String, String> ADAPTER_CLASSES = new HashMap<>();
    private static volatile Context sContext;

    public static void enableDebug() {
        AdSdkConfig.debugEnabled = true;
    }

    /**
     * key is the DSP name of the config items that the adapter class serves.
     */
    public static synchronized void addAdapterClass(String key, String className) {
        ADAPTER_CLASSES.put(key, className);
    }

    public static synchronized String getAdapterClass(String key) {
        return ADAPTER_CLASSES.get(key);
    }

    public static void setDefaultConfig(String defaultConfig, boolean forceDefault) {
        ConfigManager.getInstance().setDefaultConfig(defaultConfig, forceDefault);
    }

    public static void applicationInit(Context context, String packageName, String appTag) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConfigManager.getInstance().setContext(sContext);
        ConfigManager.getInstance().requestConfig(false);
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isAdEnableInEURegion() {
        return Commons.isAdEnableInEURegion(sContext);
    }
}
