// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view.tracking;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Map;

/**
 * Watches one view: before each draw in which the view is on screen, the listener hears it, until
 * stop().
 */
public class ViewabilityTracker {
    public VisibilityListener listener;
    private View view;
    private final Rect visibleRect = new Rect();

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (view != null && listener != null && view.isShown() && view.getGlobalVisibleRect(visibleRect)) {
                listener.onVisibilityChanged(Collections.singletonMap(view, new VisibilityInfo()));
            }
            return true;
        }
    };

    public ViewabilityTracker(Context context) {
    }

    public void track(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public void stop() {
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
            view = null;
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(Map<View, VisibilityInfo> infos);
    }

    /**
     * What is known of a visible view; nothing beyond its being visible.
     */
    public static class VisibilityInfo {
    }
}
