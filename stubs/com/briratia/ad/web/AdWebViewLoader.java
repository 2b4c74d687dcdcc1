// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Makes the web view of a web offer. It fetches nothing: the view is handed to the page listener on
 * the main looper, and links followed in it go to the click listener instead of loading.
 */
public final class AdWebViewLoader {

    private AdWebViewLoader() {
    }

    public static void load(Context context, AdResponse adResponse, String placementId,
                            final AdClickListener clickListener, final AdPageListener pageListener) {
        final com.briratia.ad.core.AdWebViewLoader.AdWebView webView = new com.briratia.ad.core.AdWebViewLoader.AdWebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (clickListener != null) {
                    clickListener.onClick(url);
                }
                return true;
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pageListener != null) {
                    pageListener.onPageLoaded(webView);
                }
            }
        });
    }

    public interface AdClickListener {
        void onClick(String url);
    }

    public interface AdPageListener {
        void onPageLoaded(WebView webView);
    }
}
