/*
 * Receives the ad-report outcome for a RectangleAdView. A response is stored on the view and
 * passed to AdWebViewLoader with click and page callbacks tied to this object. A failure reports
 * NO_OFFERS, and a fallback calls RectangleAdView.requestAd on the same view.
 */
package com.briratia.ad.view;

import com.briratia.AdErrorCode;
import com.briratia.ad.web.AdReporter;
import com.briratia.ad.web.AdResponse;
import com.briratia.ad.web.AdWebViewLoader;

public final class AlternateLoadCallback implements AdReporter.AdLoadListener {
    final RectangleAdView owner;

    public AlternateLoadCallback(RectangleAdView rectangleAdView) {
        this.owner = rectangleAdView;
    }

    @Override
    public final void onFailed() {
        if (this.owner.adListener != null) {
            this.owner.adListener.onAdError(AdErrorCode.NO_OFFERS);
        }
    }

    @Override
    public final void onResponse(AdResponse adResponse) {
        // The response is stored first because AlternateClickCallback reads the offer's link type
        // and package name from the view.
        this.owner.adResponse = adResponse;
        AdWebViewLoader.load(this.owner.context, adResponse, this.owner.placementId, new AlternateClickCallback(this, adResponse), new AlternateWebViewCallback(this));
    }

    @Override
    public final void onFallback() {
        RectangleAdView.requestAd(this.owner);
    }
}
