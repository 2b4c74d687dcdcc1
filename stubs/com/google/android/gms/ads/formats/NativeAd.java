// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app calls.
package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Base of the older native ad formats; Image is an image asset of an ad.
 */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
