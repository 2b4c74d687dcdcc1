// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.core;

/**
 * A web offer: its link and click tracking url, its impression url, and whether it carries the ad
 * mark (settings.adMark == 1).
 */
public class AdResponse {
    public Offer offer = new Offer();
    public Tracking tracking = new Tracking();
    public Settings settings = new Settings();

    public static class Offer {
        public int linkType;
        public String packageName;
        public String clickTrackUrl;
    }

    public static class Tracking {
        public String impressionUrl;
    }

    public static class Settings {
        public int adMark;
    }
}
