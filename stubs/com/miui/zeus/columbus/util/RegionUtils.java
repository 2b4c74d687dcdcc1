// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

import android.content.Context;

/**
 * This is the international build: no region restricts the ads or the advertising id.
 */
public class RegionUtils {

    public static boolean isInternational() {
        return true;
    }

    public static boolean isGaidAllowed(Context context) {
        return true;
    }
}
