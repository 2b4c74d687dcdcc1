// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded native ad: e() title, d() body, m() call to action, c() icon url, i() star rating and
 * a(key) the image urls under a key. The plain ad has no images and no icon.
 */
public class a_2 {
    /** Key of the cover images. */
    public static final String d = "cover";

    private final String title;
    private final String body;
    private final String callToAction;

    public a_2(String title, String body, String callToAction) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    /**
     * Never null: an ad without images under the key gives an empty list.
     */
    public List<String> a(String key) {
        return new ArrayList<>();
    }

    public String c() {
        return null;
    }

    public String d() {
        return body;
    }

    public String e() {
        return title;
    }

    public double i() {
        return 0.0d;
    }

    public String m() {
        return callToAction;
    }
}
