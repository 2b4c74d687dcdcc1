// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.nativead;

import com.miui.zeus.columbus.ad.enity.NativeAdInfo;

/**
 * A tracked ad event: type 0 is a view, type 1 a click.
 */
public class AdEvent {
    final int mType;
    final NativeAdInfo mAdInfo;

    public AdEvent(int type, NativeAdInfo adInfo) {
        mType = type;
        mAdInfo = adInfo;
    }

    public String name() {
        if (mType == 0) {
            return "VIEW";
        } else if (mType == 1) {
            return "CLICK";
        }
        return "EVENT_" + mType;
    }
}
