/*
 * Image view that draws a white right-angled triangle over its image, from the left edge at
 * triangleHeightOffset down to the bottom-left corner and across to the bottom-right corner. The
 * offset comes from the XML attribute triangleHeightOffset in pixels; the code-only constructor
 * keeps it at 0.
 */
package in.calvirio.naijadiary.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import in.calvirio.naijadiary.R;

public class TriangleShapeView extends AppCompatImageView {
    private float triangleHeightOffset;
    private Paint paint;
    private Path path;

    public TriangleShapeView(Context context) {
        super(context);
        init();
    }


    public TriangleShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
        init();

    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        init();

    }

    private void setAttributes(AttributeSet attrs) {
        // getDimension converts the XML dimension, such as dp, to pixels.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TriangleShapeView, 0, 0);
        try {
            // The default of 0 starts the triangle at the top edge.
            this.triangleHeightOffset = typedArray.getDimension(R.styleable.TriangleShapeView_triangleHeightOffset, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    private void init() {
        this.path = new Path();
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the triangle covers it.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The path object is reused for every frame, so it is cleared before it is rebuilt at the
        // current size.
        path.reset();
        // With width 100, height 50 and offset 10, the corners are (0,10), (0,50) and (100,50).
        path.moveTo(0, triangleHeightOffset);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(0, triangleHeightOffset);
        path.close();

        canvas.drawPath(path, paint);
    }
}
