/*
 * Handles a click on a BannerAdView's web ad. It fires the offer's click-tracking url, then opens
 * either the clicked url or a prefixed package link. When the network is connected it records the
 * target as an AdEvent, and then it informs the view's listener. Tracking uses the response
 * captured at construction, while link type and package come from the response currently stored on
 * the view.
 */
package com.briratia.ad.view;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.briratia.AdRewardListener;
import com.briratia.ad.AdConfigKeys;
import com.briratia.ad.model.AdEvent;
import com.briratia.ad.track.AdClickTracker;
import com.briratia.ad.util.DisplayUtils;
import com.briratia.ad.web.AdResponse;
import com.briratia.ad.web.AdWebViewLoader;
import com.briratia.core.AdNetworkUtils;

final class BannerClickCallback implements AdWebViewLoader.AdClickListener {
    private AdResponse adResponse;
    private BannerLoadCallback loadCallback;

    BannerClickCallback(BannerLoadCallback bannerLoadCallback, AdResponse response) {
        this.loadCallback = bannerLoadCallback;
        this.adResponse = response;
    }

    @Override
    public final void onClick(String url) {
        if (!TextUtils.isEmpty(this.adResponse.offer.clickTrackUrl)) {
            AdClickTracker.getInstance(this.loadCallback.owner.context).track(this.adResponse.offer.clickTrackUrl);
        }
        // Links of type 5 with a package name are opened through the configured prefix.
        String targetUrl = this.loadCallback.owner.adResponse.offer.linkType == 5 && !TextUtils.isEmpty(this.loadCallback.owner.adResponse.offer.packageName)
                ? AdConfigKeys.BANNER_LINK_PREFIX + this.loadCallback.owner.adResponse.offer.packageName : url;
        // openUrl sits inside the try block, so if opening fails, the exception is printed and the
        // listener is still notified.
        try {
            DisplayUtils.openUrl(this.loadCallback.owner.context, targetUrl, true);
            // A view without a parent makes this cast call throw. The catch then skips caching but
            // not the listener callback.
            if (AdNetworkUtils.isConnected(AdNetworkUtils.getNetworkState(((ViewGroup) this.loadCallback.owner.getParent()).getContext()))) {
                UserPresentReceiver.cacheAd(new AdEvent("", this.adResponse.offer.packageName, targetUrl, 0L, 0));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (this.loadCallback.owner.adListener != null) {
            // A reward listener gets onRewardClicked(null) in place of onAdClicked.
            if (this.loadCallback.owner.adListener instanceof AdRewardListener) {
                ((AdRewardListener) this.loadCallback.owner.adListener).onRewardClicked(null);
            } else {
                this.loadCallback.owner.adListener.onAdClicked();
            }
        }
    }
}
