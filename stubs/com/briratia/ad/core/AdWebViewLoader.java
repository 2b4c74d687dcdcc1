// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.core;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public final class AdWebViewLoader {

    private AdWebViewLoader() {
    }

    /**
     * Web view of a web creative. There is no creative markup to fetch, so render() shows an empty
     * page.
     */
    public static class AdWebView extends WebView {

        public AdWebView(Context context) {
            super(context);
        }

        public void render() {
            loadData("", "text/html", "utf-8");
        }

        public void notifyShown() {
            Log.d("AdWebView", "shown");
        }
    }
}
