// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

/**
 * Listener of one request. onAdLoadFinish gets a k holding the loaded ads.
 */
public interface n {
    void onAdLoadFinish(Object ad);

    void onAdError(c_2 error);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}
