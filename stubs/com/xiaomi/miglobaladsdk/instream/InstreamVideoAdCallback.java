// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.instream;

import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;

public interface InstreamVideoAdCallback {

    void adLoaded();

    void adFailedToLoad(int errorCode);

    void adImpression(INativeAd nativeAd);

    void adClicked(INativeAd nativeAd);
}
