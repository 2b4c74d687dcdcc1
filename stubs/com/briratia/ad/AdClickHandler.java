// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.briratia.AdContainerView;
import com.briratia.AdData;
import com.briratia.ad.model.NativeAdData;
import com.briratia.core.AdMessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for a placement and reports their impressions and clicks to the listener. A load
 * reaches no network: it answers on the main looper with one plain ad (title, body and call to
 * action, no icon and no images), or with an empty list when no ad was asked for.
 */
public class AdClickHandler {
    private static final String TAG = "AdClickHandler";

    public AdMessageListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdClickHandler(Context context) {
    }

    public void loadAd(final AdContainerView.AdRequest2 request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<AdData> ads = new ArrayList<>();
                if (request.adCount > 0) {
                    ads.add(new NativeAdData("Sponsored", "A plain placeholder ad.", "Open", null));
                }
                if (listener != null) {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }

    /**
     * The plain ad has no link to open, so a click is only logged and passed to the listener.
     */
    public void handleClick(View view, AdData adData) {
        Log.d(TAG, "click");
        if (listener != null) {
            listener.onAdClick(adData);
        }
    }

    public void reportImpression(AdData adData) {
        Log.d(TAG, "impression");
        if (listener != null) {
            listener.onAdImpression(adData);
        }
    }
}
