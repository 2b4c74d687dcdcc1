/*
 * Delivers ad-load results to a BannerAdView on this handler's thread. When arg1 is 4096, obj is
 * stored as the view's AdData and resource loading starts. When arg1 is 4098, obj is passed as an
 * AdErrorCode to the view's listener, if one is set. Messages with any other arg1 go only to the
 * base handler. These are the same codes that MessageAdListener sends.
 */
package com.briratia.ad.view;

import android.os.Handler;
import android.os.Message;

import com.briratia.AdData;
import com.briratia.AdErrorCode;

final class AdMessageHandler extends Handler {
    private BannerAdView owner;

    AdMessageHandler(BannerAdView bannerAdView) {
        this.owner = bannerAdView;
    }

    @Override
    public final void handleMessage(Message message) {
        int resultType = message.arg1;
        if (resultType != 4096) {
            if (resultType == 4098) {
                AdErrorCode adErrorCode = (AdErrorCode) message.obj;
                if (this.owner.adListener != null) {
                    this.owner.adListener.onAdError(adErrorCode);
                }
            }
        } else {
            // The AdData is stored on the view before loadAdResources runs, so later code can read
            // it back from the view.
            this.owner.adData = (AdData) message.obj;
            BannerAdView.loadAdResources(this.owner, this.owner.adData);
        }
        super.handleMessage(message);
    }
}
