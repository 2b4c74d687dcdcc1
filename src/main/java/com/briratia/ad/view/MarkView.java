package com.briratia.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.briratia.ad.AdConfigKeys;

/**
 * Small badge that fills its bounds with the configured background colour and draws the configured
 * mark text centred on it.
 */
public class MarkView extends View {
    private Paint paint;
    private Rect bounds;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(AdConfigKeys.markPaintColor));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new Rect(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The baseline centres the text vertically. For a 20 px tall view with metrics top -10 and
        // bottom 3, it is (20 + 0 - 3 + 10) / 2 = 13.
        int baseline = (bounds.bottom + bounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawColor(Color.parseColor(AdConfigKeys.markBackgroundColor));
        // The text is always drawn white, whatever colour the constructor set.
        paint.setColor(Color.WHITE);
        // The size is given in sp, so the label follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics()));
        canvas.drawText(AdConfigKeys.markText, bounds.centerX(), baseline, paint);
    }
}
