// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view;

import android.os.Handler;

import com.briratia.AdContainerView;
import com.briratia.AdErrorCode;
import com.briratia.ad.AdClickHandler;
import com.briratia.ad.common.AdSize;
import com.briratia.ad.util.AdFormat;

/**
 * One ad load of a banner view: the result reaches handler as the messages MessageAdListener
 * sends, read in the given mode (type 0 takes the first ad, type 1 a rectangle creative).
 */
public class AdViewRequest {
    public int type;
    public Handler handler;

    public void load(AdSize adSize, AdClickHandler adClickHandler, AdContainerView adContainerView) {
        MessageAdListener listener = new MessageAdListener();
        listener.handler = handler;
        listener.messageType = type;
        // Without a click handler (no placement set) or a container there is nothing to load from.
        if (adClickHandler == null || adContainerView == null) {
            listener.onError(AdErrorCode.NO_OFFERS);
            return;
        }
        AdFormat adFormat = adSize == AdSize.RECTANGLE_BANNER ? AdFormat.RECTANGLE_BANNER : AdFormat.BANNER;
        listener.requestAd(adFormat, adClickHandler, adContainerView);
    }
}
