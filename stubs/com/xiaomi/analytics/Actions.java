// Stand-in for the Xiaomi analytics SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.analytics;

public class Actions {

    public static AdAction newAdAction(String category, String event) {
        return new AdAction(category, event);
    }
}
