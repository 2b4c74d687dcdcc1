// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.core;

import com.briratia.AdData;
import com.briratia.AdErrorCode;

import java.util.List;

/**
 * Hears the result of a load and the impressions and clicks of its ads.
 */
public interface AdMessageListener {
    void onAdsLoaded(List<AdData> ads);

    void onError(AdErrorCode adErrorCode);

    void onAdImpression(AdData adData);

    void onAdClick(AdData adData);
}
