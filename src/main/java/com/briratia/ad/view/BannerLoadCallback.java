/*
 * Receives the ad-report outcome for a BannerAdView. A response is stored on the view and loaded
 * through AdWebViewLoader with click and page callbacks bound to this object. A failure reports
 * NO_OFFERS, and a fallback calls BannerAdView.requestAd on the same view.
 */
package com.briratia.ad.view;

import com.briratia.AdErrorCode;
import com.briratia.ad.web.AdReporter;
import com.briratia.ad.web.AdResponse;
import com.briratia.ad.web.AdWebViewLoader;

public final class BannerLoadCallback implements AdReporter.AdLoadListener {
    final BannerAdView owner;

    public BannerLoadCallback(BannerAdView bannerAdView) {
        this.owner = bannerAdView;
    }

    @Override
    public final void onFailed() {
        if (this.owner.adListener != null) {
            this.owner.adListener.onAdError(AdErrorCode.NO_OFFERS);
        }
    }

    @Override
    public final void onResponse(AdResponse adResponse) {
        // The response is stored before loading because BannerClickCallback later reads the
        // offer's link fields from the view.
        this.owner.adResponse = adResponse;
        AdWebViewLoader.load(this.owner.context, adResponse, this.owner.placementId, new BannerClickCallback(this, adResponse), new BannerWebViewCallback(this));
    }

    @Override
    public final void onFallback() {
        BannerAdView.requestAd(this.owner);
    }
}
