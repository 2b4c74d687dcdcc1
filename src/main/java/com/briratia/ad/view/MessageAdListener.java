/*
 * Bridges native ad loading to a Handler. requestAd registers this object as the AdClickHandler's
 * listener and starts a request for one native ad for the container. Results come back as handler
 * messages: arg1 4096 carries an AdData, and arg1 4098 carries an AdErrorCode. messageType selects
 * the mode: 0 forwards the first AdData, and 1 forwards the first one that has the rectangle
 * creative. Both handler and messageType must be set before results arrive, because they are read
 * with no null check.
 */
package com.briratia.ad.view;

import android.os.Handler;
import android.os.Message;

import com.briratia.AdContainerView;
import com.briratia.AdData;
import com.briratia.AdErrorCode;
import com.briratia.AdNetworkType;
import com.briratia.ad.AdClickHandler;
import com.briratia.ad.AdConfigKeys;
import com.briratia.ad.model.NativeAdData;
import com.briratia.ad.util.AdFormat;
import com.briratia.core.AdMessageListener;

import java.util.Iterator;
import java.util.List;

public final class MessageAdListener implements AdMessageListener {
    Handler handler;
    /**
     * Becomes true once a rectangle ad has been sent and is never reset here. After that, later
     * batches with no match no longer produce NO_MATERIAL.
     */
    private boolean hasMaterial = false;
    int messageType;

    static {
        String key = AdConfigKeys.MESSAGE_LISTENER_KEY;
    }

    public final void requestAd(AdFormat adFormat, AdClickHandler adClickHandler, AdContainerView adContainerView) {
        adClickHandler.listener = this;
        AdContainerView.AdRequest2 adRequest2 = new AdContainerView.AdRequest2(adContainerView.getAppId(), adContainerView.placementId, AdNetworkType.NATIVE.getValue(), adContainerView.channel);
        // Only the rectangle format limits the creative types. Every request asks for a single ad.
        if (adFormat == AdFormat.RECTANGLE_BANNER) {
            adRequest2.setCreativeTypes(new String[]{AdData.RECTANGLE_CREATIVE});
        }
        adRequest2.setAdCount(1);
        adRequest2.setExtras(adContainerView.extras);
        adClickHandler.loadAd(adRequest2.build());
    }

    @Override
    public final void onError(AdErrorCode adErrorCode) {
        // Sends a 4098 message whose obj is the error code, to be handled on the handler's thread.
        Message message = this.handler.obtainMessage();
        message.arg1 = 4098;
        message.obj = adErrorCode;
        this.handler.sendMessage(message);
    }

    /**
     * Impressions and clicks are not acted on by this listener.
     */
    @Override
    public final void onAdImpression(AdData adData) {
    }

    @Override
    public final void onAdClick(AdData adData) {
    }

    @Override
    public final void onAdsLoaded(List<AdData> list) {
        boolean sent;
        // A null list sends no message at all, not even an error.
        if (list != null) {
            Iterator<AdData> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sent = false;
                    break;
                }
                Object next = it.next();
                // Null entries fail instanceof and are skipped. In mode 1, an AdData that is not a
                // NativeAdData throws at the cast.
                if (next instanceof AdData) {
                    AdData adData = (AdData) next;
                    // Only the first accepted ad is sent, because the loop breaks right after
                    // sending it.
                    if (this.messageType == 0) {
                        Message message = this.handler.obtainMessage();
                        message.arg1 = 4096;
                        message.obj = adData;
                        this.handler.sendMessage(message);
                        sent = true;
                        break;
                    } else if (this.messageType == 1 && adData != null && ((NativeAdData) adData).getCreative(AdData.RECTANGLE_CREATIVE) != null) {
                        // Rectangle mode only accepts ads that carry the rectangle creative.
                        this.hasMaterial = true;
                        Message message = this.handler.obtainMessage();
                        message.arg1 = 4096;
                        message.obj = adData;
                        this.handler.sendMessage(message);
                        sent = true;
                        break;
                    }
                }
            }
            // Suppose mode 1 and two ads, neither with the rectangle creative. The loop ends with
            // sent false, so NO_MATERIAL is sent. In mode 0, an empty list sends nothing, and
            // other messageType values never send anything.
            if (!sent && this.messageType == 1 && !this.hasMaterial) {
                Message message = this.handler.obtainMessage();
                message.arg1 = 4098;
                message.obj = AdErrorCode.NO_MATERIAL;
                this.handler.sendMessage(message);
            }
        }
    }
}
