// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.miui.zeus.columbus.common.GlobalHolder;

import java.util.Locale;

/**
 * Facts about the device and installed packages, read from the platform.
 */
public class CommonUtils2 {
    private static final String TAG = "CommonUtils2";

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Context getAppContext(Context context) {
        return getApplicationContext(context);
    }

    public static Context getApplicationContext(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return context;
        }
        return context.getApplicationContext();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getServiceProvider(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : StringUtils.nullToEmpty(manager.getSimOperator());
        } catch (Exception e) {
            Logger2.error(TAG, "getServiceProvider", e);
            return "";
        }
    }

    /**
     * -1 when the package is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * null when the package is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The package that installed this app, or "" when unknown.
     */
    public static String getIle(Context context) {
        try {
            return StringUtils.nullToEmpty(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True for a package that is part of the system image.
     */
    public static boolean isPreInstalled(String packageName) {
        Context context = GlobalHolder.getApplicationContext();
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
