// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Extras for a load: NativeAdController hands the expose extras and the extra object on to each
 * adapter in its load extras.
 */
public class AdLoadParams {
    private final Map<String, Object> mExposeExtras = new HashMap<>();
    private Object mExtraObject;

    public void setExposeExtra(String key, Object value) {
        mExposeExtras.put(key, value);
    }

    public void setExtraObject(Object extraObject) {
        mExtraObject = extraObject;
    }

    public Map<String, Object> getExposeExtras() {
        return mExposeExtras;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }
}
