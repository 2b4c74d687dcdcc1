package in.calvirio.naijadiary.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import in.calvirio.naijadiary.common.adapters.SmallBangListener;

/**
 * A full-window overlay that plays a small burst on a view: a coloured circle swells and hollows
 * out around the view's centre, dots fly out of it and fade, and the view itself pops back from a
 * smaller size. The overlay takes no touches, so the screen under it works as before. One overlay
 * is kept per activity window: attach2Window returns the one already there.
 */
public class SmallBang extends View {

    private static final long DURATION_MS = 600L;
    private static final int DOT_COUNT = 12;
    private static final int[] DOT_COLORS = {
            Color.parseColor("#FFC107"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#E91E63"),
            Color.parseColor("#03A9F4"),
            Color.parseColor("#8BC34A"),
            Color.parseColor("#9C27B0"),
    };
    private static final int CIRCLE_COLOR = Color.parseColor("#FF5252");

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mOverlayLocation = new int[2];
    private final int[] mTargetLocation = new int[2];
    private ValueAnimator mAnimator;
    private float mCenterX, mCenterY, mRadius;
    private float mProgress = -1f;
    private final float mDotRadius;

    private SmallBang(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
        mDotRadius = dp(3);
        mCirclePaint.setColor(CIRCLE_COLOR);
    }

    /**
     * Adds the overlay on top of the activity's content, or returns the overlay added before.
     */
    public static SmallBang attach2Window(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("SmallBang needs an activity window");
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof SmallBang) {
                return (SmallBang) child;
            }
        }
        SmallBang smallBang = new SmallBang(activity);
        content.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    /**
     * Stops a running burst and takes the overlay out of the activity's content.
     */
    public void detachFromWindow(Activity activity) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ViewGroup content = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
        if (content != null && getParent() == content) {
            content.removeView(this);
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void bang(View view) {
        bang(view, null);
    }

    /**
     * Plays the burst on the given view; a burst still running is cut short first. The listener,
     * if any, hears the start and the end (also when cut short).
     */
    public void bang(final View view, final SmallBangListener listener) {
        if (view == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getLocationOnScreen(mOverlayLocation);
        view.getLocationOnScreen(mTargetLocation);
        mCenterX = mTargetLocation[0] - mOverlayLocation[0] + view.getWidth() / 2f;
        mCenterY = mTargetLocation[1] - mOverlayLocation[1] + view.getHeight() / 2f;
        mRadius = Math.max(Math.max(view.getWidth(), view.getHeight()) / 2f, dp(16));

        // The view pops back from 60% of its size.
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS / 2)
                .setStartDelay(DURATION_MS / 6)
                .setInterpolator(new OvershootInterpolator(3f)).start();

        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean ended;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended) {
                    return;
                }
                ended = true;
                mProgress = -1f;
                invalidate();
                view.setScaleX(1f);
                view.setScaleY(1f);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 0f) {
            return;
        }
        float t = mProgress;
        // 0..0.3: a filled circle grows to full size; 0.3..0.5: it hollows out into a thinning ring.
        if (t < 0.5f) {
            float grow = Math.min(1f, t / 0.3f);
            float radius = mRadius * grow;
            if (t <= 0.3f) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCenterX, mCenterY, radius, mCirclePaint);
            } else {
                float hollow = (t - 0.3f) / 0.2f;
                float stroke = mRadius * (1f - hollow);
                mCirclePaint.setStyle(Paint.Style.STROKE);
                mCirclePaint.setStrokeWidth(stroke);
                canvas.drawCircle(mCenterX, mCenterY, mRadius - stroke / 2f, mCirclePaint);
            }
        }
        // 0.3..1: the dots travel from the rim outwards, shrinking and fading.
        if (t >= 0.3f) {
            float travel = (t - 0.3f) / 0.7f;
            float distance = mRadius * (0.9f + 0.8f * travel);
            float dotRadius = mDotRadius * (1f - travel) + 0.5f;
            int alpha = (int) (255 * (1f - travel));
            for (int i = 0; i < DOT_COUNT; i++) {
                double angle = 2 * Math.PI * i / DOT_COUNT;
                // Every other dot trails a little behind, which reads as two rings of sparks.
                float d = (i % 2 == 0) ? distance : distance * 0.85f;
                mDotPaint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
                mDotPaint.setAlpha(alpha);
                canvas.drawCircle(mCenterX + (float) (d * Math.cos(angle)),
                        mCenterY + (float) (d * Math.sin(angle)), dotRadius, mDotPaint);
            }
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
