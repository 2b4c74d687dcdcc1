// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.nativead;

public interface AdListener {

    void onAdLoaded(NativeAd ad);

    void onAdError(NativeAdError error);

    void onAdClicked(NativeAd ad);

    void onLoggingImpression(NativeAd ad);
}
