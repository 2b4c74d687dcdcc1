// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

public interface AdListener2 {
    void onAdLoadFinish(Object ad);

    void onAdError(AdErrorCode adErrorCode);

    void onAdShowed();

    void onAdClicked();
}
