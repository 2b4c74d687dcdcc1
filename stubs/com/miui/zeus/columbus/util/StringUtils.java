// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

public class StringUtils {

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
