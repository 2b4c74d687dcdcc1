// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    /**
     * True when the view is shown and at least the given share of its area is on screen.
     */
    public static boolean isViewVisible(View view, float minVisibleRatio) {
        if (view == null || !view.isShown()) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long visibleArea = (long) visible.width() * visible.height();
        return visibleArea >= minVisibleRatio * area;
    }
}
