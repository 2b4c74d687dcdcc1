// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.listener;

/**
 * Hears the end of one image load.
 */
public interface AdLoadListener {
    void onLoaded(String url);

    void onFailed();
}
