// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app calls.
package com.google.android.gms.ads.formats;

/**
 * An app-install native ad. The app only holds and destroys it; no loader here produces one.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract void destroy();
}
