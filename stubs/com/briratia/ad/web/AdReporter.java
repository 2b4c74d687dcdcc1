// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.web;

public final class AdReporter {

    private AdReporter() {
    }

    /**
     * Hears the answer of a web offer request: an offer, a failure, or a fallback to the native
     * ad.
     */
    public interface AdLoadListener {
        void onResponse(AdResponse adResponse);

        void onFailed();

        void onFallback();
    }
}
