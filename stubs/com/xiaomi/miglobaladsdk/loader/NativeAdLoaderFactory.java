// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.loader;

import android.content.Context;
import android.util.Log;

import com.xiaomi.miglobaladsdk.MiAdManager;
import com.xiaomi.miglobaladsdk.config.AdConfigItem;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdAdapter;

/**
 * Builds a loader around a new instance of the adapter class registered for the item's DSP name.
 */
public class NativeAdLoaderFactory {
    private static final String TAG = "NativeAdLoaderFactory";
    private static final NativeAdLoaderFactory INSTANCE = new NativeAdLoaderFactory();

    private NativeAdLoaderFactory() {
    }

    public static NativeAdLoaderFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when no adapter class is registered for the DSP name or it can't be created.
     */
    public AdLoader createLoader(Context context, AdConfigItem config) {
        String className = MiAdManager.getAdapterClass(config.dspName);
        if (className == null) {
            Log.w(TAG, "no adapter registered for " + config.dspName);
            return null;
        }
        try {
            NativeAdAdapter adapter = (NativeAdAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
            return new NativeAdLoaderEntry(context, config, adapter);
        } catch (Exception e) {
            Log.e(TAG, "can't create adapter " + className, e);
            return null;
        }
    }
}
