// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.briratia.AdData;
import com.briratia.ad.model.AdEvent;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The configuration orientation: 1 portrait, 2 landscape.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Width and height of the display in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Every ad carries the ad mark.
     */
    public static boolean hasAdMark(AdData adData) {
        return adData != null;
    }

    /**
     * Opens the link of a cached click event.
     */
    public static void handleEvent(Context context, AdEvent adEvent) {
        com.briratia.ad.util.DisplayUtils.openUrl(context, adEvent.url, true);
    }
}
