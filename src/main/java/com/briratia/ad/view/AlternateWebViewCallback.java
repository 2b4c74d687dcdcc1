/*
 * Once AdWebViewLoader finishes a page for a RectangleAdView, this shows the WebView in the view,
 * then marks it ready and reports the finish if a listener is set.
 */
package com.briratia.ad.view;

import android.webkit.WebView;

import com.briratia.ad.web.AdWebViewLoader;

final class AlternateWebViewCallback implements AdWebViewLoader.AdPageListener {
    private AlternateLoadCallback owner;

    AlternateWebViewCallback(AlternateLoadCallback alternateLoadCallback) {
        this.owner = alternateLoadCallback;
    }

    @Override
    public final void onPageLoaded(WebView webView) {
        RectangleAdView.showWebAd(this.owner.owner, webView);
        if (this.owner.owner.adListener != null) {
            this.owner.owner.ready = true;
            this.owner.owner.adListener.onAdLoadFinish(null);
        }
    }
}
