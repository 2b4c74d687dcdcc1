/*
 * Answers membership questions for the report settings. The constructor copies both lists and
 * treats null as empty, so later changes to the caller's lists do not affect it, and null or empty
 * queries return false.
 */
package com.xiaomi.miglobaladsdk.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class ConfigFilter {
    private final List<String> logKeys;
    private final List<String> dspList;

    ConfigFilter(List<String> logKeys, List<String> dspList) {
        this.logKeys = new ArrayList<>();
        this.dspList = new ArrayList<>();

        if (logKeys != null && !logKeys.isEmpty()) {
            this.logKeys.addAll(logKeys);
        }
        if (dspList != null && !dspList.isEmpty()) {
            this.dspList.addAll(dspList);
        }
    }

    boolean containsLogKey(String key) {
        return !TextUtils.isEmpty(key) && logKeys.contains(key);
    }

    boolean containsDsp(String dsp) {
        return !TextUtils.isEmpty(dsp) && dspList.contains(dsp);
    }
}
