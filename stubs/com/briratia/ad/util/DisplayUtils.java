// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return com.briratia.ad.common.DisplayUtils.dpToPx(context, dp);
    }

    public static int[] getScreenSize(Context context) {
        return com.briratia.ad.common.DisplayUtils.getScreenSize(context);
    }

    /**
     * Opens the link with whatever app handles it; an empty link or no such app does nothing.
     */
    public static void openUrl(Context context, String url, boolean newTask) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("DisplayUtils", "no app opens " + url);
        }
    }
}
