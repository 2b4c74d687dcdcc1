/*
 * Counts per-url load completions for a BannerAdView. When the count equals the size of the urls
 * list, it marks the view ready, reports the finish, builds the native layout and binds the ad
 * data.
 */
package com.briratia.ad.view;

import com.briratia.AdErrorCode;
import com.briratia.ad.load.AdLoadListener;

final class BannerOfferCallback implements AdLoadListener {
    private BannerAdView owner;

    BannerOfferCallback(BannerAdView bannerAdView) {
        this.owner = bannerAdView;
    }

    @Override
    public final void onLoaded(String url) {
        // The count is incremented before the comparison. A null urls list never finishes, and
        // calls beyond the list size never match again.
        this.owner.loadedUrlCount++;
        // Finishes once every url has been loaded.
        if (this.owner.urls != null && this.owner.loadedUrlCount == this.owner.urls.size()) {
            if (this.owner.adListener != null) {
                this.owner.ready = true;
                this.owner.adListener.onAdLoadFinish(null);
            }
            BannerAdView.buildNativeLayout(this.owner);
            BannerAdView.bindAdData(this.owner);
        }
    }

    @Override
    public final void onFailed() {
        // A failure clears ready and reports NO_OFFERS only when a listener is set.
        if (this.owner.adListener != null) {
            this.owner.ready = false;
            this.owner.adListener.onAdError(AdErrorCode.NO_OFFERS);
        }
    }
}
