package in.calvirio.naijadiary.common.views.swipe_back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame whose content can be dragged away to close the activity. The drag starts from the chosen
 * edge's side: with BOTTOM the content is pushed up and leaves through the top, with TOP it is
 * pulled down, with LEFT it moves right and with RIGHT it moves left. All children move together.
 * A drag only begins when nothing under the finger can still scroll that way, so inner lists and
 * scroll views keep their own scrolling. Let go past a quarter of the way, or with a fast fling,
 * and the content slides out and the activity finishes; otherwise it springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private static final float FINISH_FRACTION = 0.25f;
    private static final long SETTLE_DURATION_MS = 200L;

    private final int mTouchSlop;
    private final float mFlingVelocity;
    private DragEdge mDragEdge = DragEdge.TOP;
    private VelocityTracker mVelocityTracker;
    private float mDownX, mDownY;
    private boolean mDragging;
    private boolean mFinishing;
    private float mOffset;
    private ValueAnimator mSettleAnimator;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8f;
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFinishing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!mDragging && shouldStartDrag(ev)) {
                    if (mSettleAnimator != null) {
                        mSettleAnimator.cancel();
                    }
                    mDragging = true;
                    // The finger is now past the slop; measure the drag from here so it does not
                    // jump.
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFinishing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch, so this layout follows the whole gesture.
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!mDragging && shouldStartDrag(event)) {
                    if (mSettleAnimator != null) {
                        mSettleAnimator.cancel();
                    }
                    mDragging = true;
                    mDownX = event.getX();
                    mDownY = event.getY();
                }
                if (mDragging) {
                    setOffset(clampOffset(isVerticalEdge() ? event.getY() - mDownY : event.getX() - mDownX));
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event);
                if (mDragging) {
                    release();
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settleTo(0f, false);
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
    }

    private void endGesture() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The move must pass the touch slop, run mostly along the drag axis the right way, and start
     * where nothing can still scroll that way.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        boolean towards;
        switch (mDragEdge) {
            case TOP:
                towards = dy > mTouchSlop && Math.abs(dy) > Math.abs(dx);
                break;
            case BOTTOM:
                towards = -dy > mTouchSlop && Math.abs(dy) > Math.abs(dx);
                break;
            case LEFT:
                towards = dx > mTouchSlop && Math.abs(dx) > Math.abs(dy);
                break;
            case RIGHT:
            default:
                towards = -dx > mTouchSlop && Math.abs(dx) > Math.abs(dy);
                break;
        }
        return towards && !canScrollUnder(this, (int) mDownX, (int) mDownY);
    }

    /**
     * Whether a view under the point, inside the given view, can still scroll the way the finger
     * moves. The point is in the view's own coordinates.
     */
    private boolean canScrollUnder(View view, int x, int y) {
        if (view != this && canScroll(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int localX = x + group.getScrollX();
            int localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float childX = localX - child.getLeft() - child.getTranslationX();
                float childY = localY - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScrollUnder(child, (int) childX, (int) childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canScroll(View view) {
        switch (mDragEdge) {
            case TOP:
                return view.canScrollVertically(-1);
            case BOTTOM:
                return view.canScrollVertically(1);
            case LEFT:
                return view.canScrollHorizontally(-1);
            case RIGHT:
            default:
                return view.canScrollHorizontally(1);
        }
    }

    private boolean isVerticalEdge() {
        return mDragEdge == DragEdge.TOP || mDragEdge == DragEdge.BOTTOM;
    }

    /**
     * Positive for TOP and LEFT, negative for BOTTOM and RIGHT; never past the layout's size.
     */
    private float clampOffset(float offset) {
        float size = isVerticalEdge() ? getHeight() : getWidth();
        if (mDragEdge == DragEdge.TOP || mDragEdge == DragEdge.LEFT) {
            return Math.max(0f, Math.min(offset, size));
        }
        return Math.min(0f, Math.max(offset, -size));
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isVerticalEdge()) {
                child.setTranslationY(offset);
            } else {
                child.setTranslationX(offset);
            }
        }
    }

    private void release() {
        float size = isVerticalEdge() ? getHeight() : getWidth();
        float velocity = 0f;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            velocity = isVerticalEdge() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
        }
        float sign = (mDragEdge == DragEdge.TOP || mDragEdge == DragEdge.LEFT) ? 1f : -1f;
        boolean finish = Math.abs(mOffset) > size * FINISH_FRACTION || velocity * sign > mFlingVelocity;
        settleTo(finish ? sign * size : 0f, finish);
    }

    private void settleTo(float target, final boolean finish) {
        mFinishing = finish;
        mSettleAnimator = ValueAnimator.ofFloat(mOffset, target);
        mSettleAnimator.setDuration(SETTLE_DURATION_MS);
        mSettleAnimator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity closes only once the content has fully slid out.
                if (finish) {
                    finishActivity();
                }
            }
        });
        mSettleAnimator.start();
    }

    private void finishActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Activity activity = (Activity) context;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
