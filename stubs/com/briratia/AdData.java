// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

/**
 * One ad: a title, a body, a call to action and an icon url (null when the ad has no icon).
 */
public class AdData {
    public static final String RECTANGLE_CREATIVE = "rectangle";
    public static final String COVER_IMAGE = "cover";

    private final String title;
    private final String body;
    private final String callToAction;
    private final String iconUrl;

    public AdData(String title, String body, String callToAction, String iconUrl) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
