/*
 * Cross-fades two views over 300 ms: the hidden view's alpha runs from 1 to 0 while the shown
 * view's runs from 0 to 1. Only on the last frame does the shown view become VISIBLE and the other
 * GONE, so the fade-in is seen only if the shown view is already visible when animate starts.
 */
package in.calvirio.naijadiary.common.views;

import android.animation.ValueAnimator;
import android.view.View;

public class ToggleFade {

    private View mHideView, mShowView;

    public ToggleFade(View showView, View hideView) {
        this.mShowView = showView;
        this.mHideView = hideView;
    }

    public void animate() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(300);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                mHideView.setAlpha(1 - progress);
                mShowView.setAlpha(progress);
                // The animated value ends at exactly 1, so this runs on the last frame and swaps
                // the visibilities.
                if (progress == 1) {
                    mShowView.setVisibility(View.VISIBLE);
                    mHideView.setVisibility(View.GONE);
                }
                mHideView.requestLayout();
                mShowView.requestLayout();
            }
        });

        valueAnimator.start();
    }

}
