/*
 * Holds process-wide static configuration: SDK version, app credentials and the DEBUG, IS_SDK and
 * USE_STAGING flags. initialize stores the credentials, keeps the application context in
 * GlobalHolder and then registers a broadcast receiver once per process. The receiver switches
 * DEBUG (together with Logger2's debug output) and USE_STAGING when one of the four debug actions
 * from Constants arrives, and ignores any other action.
 */
package com.miui.zeus.columbus.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miui.zeus.columbus.util.CommonUtils2;
import com.miui.zeus.columbus.util.Logger2;
import com.miui.zeus.columbus.util.SdkVersion;

public class SdkConfig {
    public static final SdkVersion SDK_VERSION = new SdkVersion(1, 1, 4);
    public static final int API_LEVEL = 1;

    /**
     * Null until initialize runs; NativeAdServer.connect reads it and APP_KEY.
     */
    public static String APP_SECRET;
    public static String APP_KEY;
    public static boolean DEBUG = false;
    public static boolean IS_SDK;

    private static final String TAG = "SdkConfig";
    private static Context sContext = null;
    /**
     * Set on first registration so repeated initialize calls do not register the receiver again.
     */
    private static volatile  boolean sIsRegistered;
    public static boolean USE_STAGING;

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions while handling an action are logged rather than thrown out of onReceive.
            if (intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                Logger2.debug(TAG, "action = " + action);

                if (Constants.DEBUGGER_INTENT_DEBUG_ON.equals(action)) {
                    DEBUG = true;
                    Logger2.enableDebug();
                } else if (Constants.DEBUGGER_INTENT_DEBUG_OFF.equals(action)) {
                    DEBUG = false;
                    Logger2.disableDebug();
                } else if (Constants.DEBUGGER_INTENT_STAGING_ON.equals(action)) {
                    USE_STAGING = true;
                }else if(Constants.DEBUGGER_INTENT_STAGING_OFF.equals(action)) {
                    USE_STAGING = false;
                }
            } catch (Exception e) {
                Logger2.error(TAG, "DebugReceiver e : ", e);
            }
        }
    };

    /**
     * GlobalHolder must receive the context before registerDebugReceiver, because registration
     * reads it back from there.
     */
    public static void initialize(Context context, String appKey, String appSecret,boolean isSDK) {
        APP_SECRET = appSecret;
        APP_KEY = appKey;
        IS_SDK = isSDK;
        // Stores the application context rather than the given one.
        sContext = CommonUtils2.getApplicationContext(context);
        GlobalHolder.setApplicationContext(sContext);
        registerDebugReceiver();
    }

    private static void registerDebugReceiver() {
        if (sIsRegistered) {
            return;
        }
        sIsRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.DEBUGGER_INTENT_DEBUG_ON);
        intentFilter.addAction(Constants.DEBUGGER_INTENT_DEBUG_OFF);
        intentFilter.addAction(Constants.DEBUGGER_INTENT_STAGING_ON);
        intentFilter.addAction(Constants.DEBUGGER_INTENT_STAGING_OFF);
        // Only senders holding the DUMP permission reach the receiver, and onReceive runs on
        // GlobalHolder's background handler.
        GlobalHolder.getApplicationContext().registerReceiver(RECEIVER,
                intentFilter,
                android.Manifest.permission.DUMP,
                GlobalHolder.getBackgroundHandler());
    }
}
