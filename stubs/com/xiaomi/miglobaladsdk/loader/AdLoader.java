// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.loader;

import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;

/**
 * Loads ads for one config item and keeps them until they are taken.
 */
public abstract class AdLoader {

    /**
     * Told on the main thread about each load; also set as click and impression listener on the
     * loaded ads.
     */
    public interface Callback extends INativeAd.IAdOnClickListener, INativeAd.ImpressionListener {
        void onLoaderLoaded(String key, boolean isPreload);

        void onLoaderFailed(String key, String errorCode);
    }

    /**
     * Takes the first unexpired ad held, or returns null when there is none.
     */
    public abstract INativeAd getAd();
}
