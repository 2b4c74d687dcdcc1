/*
 * Draws a moving slanted highlight over its children. On the first startShimmer call, a
 * ShimmerView band is added and an ObjectAnimator is built to sweep it across the layout in 1200
 * ms. Later calls restart that same animator. The gradient sets the band's pixel width, and
 * shimmerWidth sets how far the band's top and bottom edges are offset, as a percentage. The
 * layout must already have a size, because the band width and sweep range are read from getHeight
 * and getWidth on the first start.
 */
package com.briratia.ad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    private ObjectAnimator shimmerAnimator;
    /**
     * Width of the band in pixels. 0 means unset, in which case the first start uses a quarter of
     * the layout height.
     */
    private int shimmerGradient;
    /**
     * Percentage of the band's width used as the slant of its edges. The setter only accepts 1 to
     * 99.
     */
    private int shimmerWidth = 65;
    private ShimmerView shimmerView;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.shimmerView = new ShimmerView(context);
    }

    public final void startShimmer() {
        // The band is added and the animator built only once. Later calls reuse the sweep range
        // taken from the width at the first call.
        if (this.shimmerView.getParent() == null) {
            if (this.shimmerGradient == 0) {
                // An 80 px tall layout gives a 20 px band. If the height is still 0, the band is 0
                // px wide.
                this.shimmerGradient = getHeight() / 4;
            }
            // For a 600 px wide layout, the sweep runs from -100 to 700: 600/6 is 100, and 4200/6
            // is 700.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.shimmerGradient, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(this.shimmerView, layoutParams);
            // Sweeps the shimmer band from just left of the layout to just past its right edge.
            this.shimmerAnimator = ObjectAnimator.ofFloat(this.shimmerView, com.briratia.ad.AdConfigKeys.SHIMMER_PROPERTY, new float[]{(float) (-(getWidth() / 6)), (float) ((getWidth() * 7) / 6)});
            this.shimmerAnimator.setDuration(1200L);
        }
        this.shimmerAnimator.start();
    }

    /**
     * There is no range check, and a value set after the first start does not change the band
     * already added.
     */
    public void setShimmerGradient(int gradient) {
        this.shimmerGradient = gradient;
    }

    public void setShimmerWidth(int width) {
        // Values 0 and 100 and anything outside that range are ignored, and the previous
        // percentage stays.
        if (width > 0 && width < 100) {
            this.shimmerWidth = width;
        }
    }

    final class ShimmerView extends View {
        private Path shimmerPath;
        private Paint shimmerPaint;
        private ShimmerLayout owner;

        public ShimmerView(Context context) {
            super(context);
            this.shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.owner = ShimmerLayout.this;
            this.shimmerPaint.setColor(-989855745);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The path is null until the band's first size change, so nothing is drawn before
            // layout.
            if (this.shimmerPath != null) {
                canvas.drawPath(this.shimmerPath, this.shimmerPaint);
            }
        }

        @Override
        protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Slanted band whose top and bottom edges are offset by the shimmer width percentage.
            this.shimmerPath = new Path();
            // For w 100, h 40 and shimmerWidth 65, the points are (65,0), (100,0), (35,40) and
            // (0,40). The default fill style closes the parallelogram.
            this.shimmerPath.moveTo((float) ((this.owner.shimmerWidth * w) / 100), 0.0f);
            this.shimmerPath.lineTo((float) w, 0.0f);
            this.shimmerPath.lineTo((float) (w - ((this.owner.shimmerWidth * w) / 100)), (float) h);
            this.shimmerPath.lineTo(0.0f, (float) h);
        }
    }
}
