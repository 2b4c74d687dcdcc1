/*
 * Listens for four broadcast actions that switch the ad library between debug and normal logging
 * and between staging and normal mediation config. After a staging change it requests a fresh
 * config outside the receiver. register() adds the single static receiver to the ad manager's
 * context at most once per process, using a synchronized check of a static flag. The receiver
 * catches every Throwable, so a malformed broadcast or uninitialised dependency cannot propagate
 * out of onReceive into the host app.
 */
package com.xiaomi.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.miui.zeus.config.debug.ZeusDebugConfig;
import com.miui.zeus.logging.ZeusLog;
import com.xiaomi.ad.mediationconfig.MediationConfigProxySdk;
import com.xiaomi.miglobaladsdk.AdSdkConfig;
import com.xiaomi.miglobaladsdk.MiAdManager;
import com.xiaomi.miglobaladsdk.config.ConfigManager;
import com.xiaomi.utils.ThreadUtils;

/**
 * Registers a receiver that switches debug and staging modes on broadcast actions.
 */
public final class DebugModeManager {

    /**
     * Written only inside synchronized register(). Volatile makes its value visible to any thread
     * that reads it.
     */
    private static volatile boolean registered = false;

    /**
     * A single static instance, so it is registered once. With no handler given to
     * registerReceiver, onReceive runs on the main thread.
     */
    private static final BroadcastReceiver debugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            try {
                String action = intent.getAction();
                ZeusLog.d("Debugger", "action = " + action);
                if ("com.xiaomi.ad.intent.DEBUG_ON".equals(action)) {
                    // Each debug branch updates the static config flag, the logger and the debug
                    // config singleton together so they agree.
                    AdSdkConfig.debugEnabled = true;
                    ZeusLog.setDebugMode(true);
                    MediationConfigProxySdk.setDebugOn();
                    ZeusDebugConfig.getInstance().setDebugEnabled(true);
                } else if ("com.xiaomi.ad.intent.DEBUG_OFF".equals(action)) {
                    AdSdkConfig.debugEnabled = false;
                    ZeusLog.resetDebugMode();
                    MediationConfigProxySdk.setDebugOn();
                    ZeusDebugConfig.getInstance().setDebugEnabled(false);
                } else if ("com.xiaomi.ad.intent.STAGING_ON".equals(action)) {
                    MediationConfigProxySdk.setStaging();
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The broadcast's context is given to the config manager before
                            // requestConfig(true). Both calls go to ThreadUtils.execute rather
                            // than running inline in onReceive.
                            ConfigManager.getInstance().setContext(context);
                            ConfigManager.getInstance().requestConfig(true);
                        }
                    });
                } else if ("com.xiaomi.ad.intent.STAGING_OFF".equals(action)) {
                    MediationConfigProxySdk.setStagingOff();
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            ConfigManager.getInstance().setContext(context);
                            ConfigManager.getInstance().requestConfig(true);
                        }
                    });
                } else {
                    Log.w("Debugger", "Unknown action: " + action);
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    /**
     * Repeated calls return at once, so the receiver is never registered twice.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }

        registered = true;
        // The filter lists exactly the four actions handled in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xiaomi.ad.intent.DEBUG_ON");
        intentFilter.addAction("com.xiaomi.ad.intent.DEBUG_OFF");
        intentFilter.addAction("com.xiaomi.ad.intent.STAGING_ON");
        intentFilter.addAction("com.xiaomi.ad.intent.STAGING_OFF");
        // Only senders holding DUMP (the adb shell, system) can switch these modes; other apps can't.
        MiAdManager.getContext().registerReceiver(debugReceiver, intentFilter, android.Manifest.permission.DUMP, null);
    }
}
