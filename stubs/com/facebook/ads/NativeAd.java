// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A native ad. Nothing in this app loads one, so it carries no assets; registering views for
 * interaction does nothing.
 */
public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
    }
}
