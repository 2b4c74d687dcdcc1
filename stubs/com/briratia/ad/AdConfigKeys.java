// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad;

/**
 * Constants of the ad views: colours (as Color.parseColor reads them), animated property names,
 * the mark text, the link prefix for app links, and plain keys.
 */
public final class AdConfigKeys {
    public static final String CARD_LAYOUT_KEY = "card_layout";
    public static final String MESSAGE_LISTENER_KEY = "message_listener";
    public static final String bannerViewKey = "banner_view";
    public static final String rectangleViewKey = "rectangle_view";
    public static final String receiverKey = "user_present_receiver";

    public static final String BANNER_LINK_PREFIX = "market://details?id=";
    public static final String RECTANGLE_LINK_PREFIX = "market://details?id=";

    public static final String titleTextColor = "#222222";
    public static final String bodyTextColor = "#757575";
    public static final String ctaButtonColor = "#1E88E5";
    public static final String ctaBackgroundColor = "#1E88E5";
    public static final String ctaTextColor = "#FFFFFF";
    public static final String markPaintColor = "#FFFFFF";
    public static final String markBackgroundColor = "#80000000";
    public static final String markText = "AD";

    public static final String firstPageOutProperty = "translationY";
    public static final String firstPageInProperty = "translationY";
    public static final String secondPageInProperty = "translationY";
    public static final String secondPageOutProperty = "translationY";
    public static final String SHIMMER_PROPERTY = "translationX";

    private AdConfigKeys() {
    }
}
