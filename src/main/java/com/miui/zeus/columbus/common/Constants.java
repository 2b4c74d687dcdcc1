/*
 * Shared string constants used across the SDK: the native ad category name and tag key, the
 * tracking config keys for production and staging, the short keys and version of a tracking
 * payload, an intent extra key for a landing page URL, the four debug broadcast actions, a package
 * name, and further client-info keys.
 */
package com.miui.zeus.columbus.common;

public class Constants {
    public static final String AD_GLOBAL_NATIVE_CATEGORY = "nativeAd";

    public static final String KEY_AD_TAG_ID = "tagId";

    public static final String KEY_TRACK_CONFIG_KEY = "systemadsolution_globalnative";

    /**
     * Staging counterpart of KEY_TRACK_CONFIG_KEY.
     */
    public static final String KEY_TRACK_CONFIG_KEY_STAGING = "systemadsolution_globalnativestaging";
    public static final String TRACK_API_VERSION = "v1.0";
    /**
     * Value sent under this key is TRACK_API_VERSION.
     */
    public static final String KEY_TRACK_VERSION = "v";
    public static final String KEY_TRACK_TIME = "t";
    public static final String KEY_TRACK_AD_EVENT = "e";
    public static final String KEY_TRACK_AD_PASSBACK = "ex";

    public static final String KEY_INTENT_DATA_URL = "landingPageUrl";

    /**
     * These four actions are the ones SdkConfig registers for; they toggle DEBUG and USE_STAGING.
     */
    public static final String DEBUGGER_INTENT_DEBUG_ON = "com.xiaomi.ad.intent.DEBUG_ON";
    public static final String DEBUGGER_INTENT_DEBUG_OFF = "com.xiaomi.ad.intent.DEBUG_OFF";
    public static final String DEBUGGER_INTENT_STAGING_ON = "com.xiaomi.ad.intent.STAGING_ON";
    public static final String DEBUGGER_INTENT_STAGING_OFF = "com.xiaomi.ad.intent.STAGING_OFF";

    public static final String TRACK_PACKAGE = "com.miui.systemAdSolution";


    public static final String KEY_CLIENT_INFO_IS_BASE64 = "isbase64";
    public static final String KEY_INSTALLER_PACKAGE = "ile";
    public static final String KEY_IS_PRE_INSTALL = "isPre";
}
