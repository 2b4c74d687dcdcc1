// Stand-in for the Xiaomi analytics SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad event with its parameters, as handed to a Tracker.
 */
public class AdAction {
    private final String mCategory;
    private final String mEvent;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private final List<String> mAdMonitors = new ArrayList<>();

    AdAction(String category, String event) {
        mCategory = category;
        mEvent = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) {
            mAdMonitors.addAll(urls);
        }
        return this;
    }

    public AdAction addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public AdAction addParam(String key, long value) {
        mParams.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return mCategory + "/" + mEvent + " " + mParams + " monitors=" + mAdMonitors.size();
    }
}
