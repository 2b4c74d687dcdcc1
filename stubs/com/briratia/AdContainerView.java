// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

import java.util.Map;

/**
 * Holds what an ad request is built from: the app id, the placement, the channel, extras and the
 * tracking info passed on when an ad is shown.
 */
public class AdContainerView {
    public String appId;
    public String placementId;
    public String channel;
    public Map<String, Object> extras;
    public String trackingInfo;

    public String getAppId() {
        return appId;
    }

    public static class AdRequest2 {
        public final String appId;
        public final String placementId;
        public final int networkType;
        public final String channel;
        public String[] creativeTypes;
        public int adCount = 1;
        public Map<String, Object> extras;

        public AdRequest2(String appId, String placementId, int networkType, String channel) {
            this.appId = appId;
            this.placementId = placementId;
            this.networkType = networkType;
            this.channel = channel;
        }

        public void setCreativeTypes(String[] creativeTypes) {
            this.creativeTypes = creativeTypes;
        }

        public void setAdCount(int adCount) {
            this.adCount = adCount;
        }

        public void setExtras(Map<String, Object> extras) {
            this.extras = extras;
        }

        public AdRequest2 build() {
            return this;
        }
    }
}
