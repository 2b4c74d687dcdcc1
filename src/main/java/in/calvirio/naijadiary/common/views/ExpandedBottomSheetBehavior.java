/*
 * A bottom sheet behavior that passes layout straight to the parent class, but turns any
 * NullPointerException thrown while intercepting touches into a plain false.
 */
package in.calvirio.naijadiary.common.views;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ExpandedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ExpandedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Returning false on the caught exception means the sheet lets that touch pass on instead of
     * throwing out of the coordinator layout's touch handling.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (NullPointerException ignored) {
        }
        return false;
    }
}
