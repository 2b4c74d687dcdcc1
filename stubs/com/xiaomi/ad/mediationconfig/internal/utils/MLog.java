// Stand-in for the Mi ad mediation config SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.ad.mediationconfig.internal.utils;

import android.util.Log;

public class MLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
