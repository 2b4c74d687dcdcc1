/*
 * Sets up the SDK from the main thread and makes the later configuration calls depend on that
 * setup. initialize rejects a null context, an empty key or secret, and any call made off the main
 * thread. It then sets the initialized flag and passes the application context to GlobalHolder and
 * SdkConfig. setDebugOn and setStaging write SdkConfig flags only after checkInit confirms that
 * initialize has run; otherwise they throw IllegalStateException.
 */
package com.miui.zeus.columbus.ad;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.columbus.common.GlobalHolder;
import com.miui.zeus.columbus.common.SdkConfig;
import com.miui.zeus.columbus.util.CommonUtils2;
import com.miui.zeus.columbus.util.Logger2;

public class AdGlobalSdk {
  /**
   * Volatile so the flag set on the main thread is visible to setters called from other threads.
   */
  private static volatile boolean sInitialed;
  public static final int API_VERSION = 1;

  public static void initialize(Context context, String appKey, String appSecret) {
    if (context == null) {
      throw new IllegalArgumentException("context can not be null");
    }
    if (TextUtils.isEmpty(appKey)) {
      throw new IllegalArgumentException("AppKey can't be null!");
    }
    if (TextUtils.isEmpty(appSecret)) {
      throw new IllegalArgumentException("AppSecret can't be null!");
    }
    if (!CommonUtils2.isMainThread()) {
      throw new RuntimeException("initialize method must run in main thread");
    }
    sInitialed = true;
    GlobalHolder.setApplicationContext(CommonUtils2.getAppContext(context));
    SdkConfig.initialize(CommonUtils2.getAppContext(context), appKey, appSecret, true);
  }

  public static void setDebugOn(boolean enable) {
    checkInit();
    SdkConfig.DEBUG = enable;
    if (enable) {
      Logger2.enableDebug();
    } else {
      Logger2.disableDebug();
    }
  }

  public static void setStaging(boolean staging) {
    checkInit();
    SdkConfig.USE_STAGING = staging;
  }

  private static void checkInit() {
    if (!sInitialed) {
      throw new IllegalStateException("AdGlobalSdk should be init before using");
    }
  }
}
