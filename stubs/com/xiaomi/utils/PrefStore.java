// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.miglobaladsdk.MiAdManager;

/**
 * SharedPreferences under the given name, opened from MiAdManager's context. Before
 * applicationInit has given a context, reads return the default and writes are dropped.
 */
public class PrefStore {
    public static final String DEFAULT_STORE = "miadsdk_pref";

    private final String mName;

    public PrefStore(String name) {
        mName = name;
    }

    private SharedPreferences prefs() {
        Context context = MiAdManager.getContext();
        return context == null ? null : context.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public long getLong(String key, long defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
