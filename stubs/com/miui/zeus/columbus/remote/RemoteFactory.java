// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.remote;

/**
 * Names the ad endpoint. HttpServer answers requests to it locally, so it is never contacted.
 */
public class RemoteFactory {
    private static final String NATIVE_AD_URL = "columbus://local/nativeAd";

    public static String create() {
        return NATIVE_AD_URL;
    }
}
