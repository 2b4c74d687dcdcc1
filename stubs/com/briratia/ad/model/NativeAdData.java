// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.model;

import com.briratia.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad. The plain ad has no creatives and no images: getCreative gives null and
 * getImageUrls an empty list for every type.
 */
public class NativeAdData extends AdData {

    public NativeAdData(String title, String body, String callToAction, String iconUrl) {
        super(title, body, callToAction, iconUrl);
    }

    public Object getCreative(String type) {
        return null;
    }

    public List<String> getImageUrls(String type) {
        return new ArrayList<>();
    }

    public static String getButtonText(AdData adData) {
        return adData != null ? adData.getCallToAction() : null;
    }
}
