package in.calvirio.naijadiary.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups can open and close with their child rows growing from, or
 * shrinking to, nothing. Plain expandGroup and collapseGroup still switch at once.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION_MS = 250L;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expands the group, then lets its visible child rows grow to their laid-out height. Returns
     * false, without animating, when the group was already expanded.
     */
    public boolean expandGroupWithAnimation(final int groupPosition) {
        if (!expandGroup(groupPosition)) {
            return false;
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once, after the expanded rows are laid out and before they are drawn, so
                // they never show at full height first.
                ViewTreeObserver liveObserver = getViewTreeObserver();
                if (liveObserver.isAlive()) {
                    liveObserver.removeOnPreDrawListener(this);
                }
                List<View> rows = getVisibleChildRows(groupPosition);
                for (View row : rows) {
                    animateRowHeight(row, 1, row.getHeight(), null);
                }
                return rows.isEmpty();
            }
        });
        return true;
    }

    /**
     * Shrinks the group's visible child rows and collapses the group when they are gone. Returns
     * false when the group was not expanded.
     */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        List<View> rows = getVisibleChildRows(groupPosition);
        if (rows.isEmpty()) {
            return collapseGroup(groupPosition);
        }
        final int[] remaining = {rows.size()};
        for (View row : rows) {
            animateRowHeight(row, row.getHeight(), 1, () -> {
                remaining[0]--;
                if (remaining[0] == 0) {
                    collapseGroup(groupPosition);
                }
            });
        }
        return true;
    }

    private List<View> getVisibleChildRows(int groupPosition) {
        List<View> rows = new ArrayList<>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                rows.add(getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Drives the row's layout height from one value to the other, then gives the row back the
     * height it had in its layout params. A height of 0 would mean "unspecified" to the list, so
     * the smallest height used is 1px.
     */
    private void animateRowHeight(final View row, int fromHeight, int toHeight, final Runnable onEnd) {
        final ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final int originalHeight = params.height;
        params.height = Math.max(1, fromHeight);
        row.setLayoutParams(params);
        ValueAnimator animator = ValueAnimator.ofInt(Math.max(1, fromHeight), Math.max(1, toHeight));
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(animation -> {
            params.height = (int) animation.getAnimatedValue();
            row.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = originalHeight;
                row.setLayoutParams(params);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    /**
     * Adapter for this list. Subclasses give their child rows through getRealChildView and
     * getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
