package in.calvirio.naijadiary.common.views.wheelIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Circular progress ring. The filled part starts at the top and runs clockwise over
 * filledPercent of the circle; it is shared among the added items in proportion to their weights,
 * each drawn in its own colour. The rest of the circle shows a faint track.
 */
public class WheelIndicatorView extends View {

    private static final int DEFAULT_RING_WIDTH_DP = 4;
    private static final int TRACK_COLOR = Color.argb(60, 0, 0, 0);

    private final List<WheelIndicatorItem> mItems = new ArrayList<>();
    /**
     * Sweep of each item in degrees, in the order of mItems; rebuilt by notifyDataSetChanged.
     */
    private final List<Float> mItemSweeps = new ArrayList<>();
    private final Paint mItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int mFilledPercent = 0;
    private float mRingWidth;

    public WheelIndicatorView(Context context) {
        super(context);
        init();
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RING_WIDTH_DP,
                getResources().getDisplayMetrics());
        mItemPaint.setStyle(Paint.Style.STROKE);
        mItemPaint.setStrokeWidth(mRingWidth);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mRingWidth);
        mTrackPaint.setColor(TRACK_COLOR);
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        if (item == null) {
            throw new IllegalArgumentException("item must not be null");
        }
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Values are clamped to 0..100; the ring redraws at once.
     */
    public void setFilledPercent(int filledPercent) {
        mFilledPercent = Math.max(0, Math.min(100, filledPercent));
        notifyDataSetChanged();
    }

    public int getFilledPercent() {
        return mFilledPercent;
    }

    /**
     * Shares the filled sweep among the items again, from their current weights, and redraws.
     */
    public void notifyDataSetChanged() {
        mItemSweeps.clear();
        float totalWeight = 0f;
        for (WheelIndicatorItem item : mItems) {
            totalWeight += item.getWeight();
        }
        float filledSweep = 360f * mFilledPercent / 100f;
        for (WheelIndicatorItem item : mItems) {
            mItemSweeps.add(totalWeight > 0f ? filledSweep * item.getWeight() / totalWeight : 0f);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        float diameter = Math.max(0f, Math.min(contentWidth, contentHeight) - mRingWidth);
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;
        mArcBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mArcBounds.width() <= 0f) {
            return;
        }
        canvas.drawOval(mArcBounds, mTrackPaint);
        float startAngle = -90f;
        for (int i = 0; i < mItems.size() && i < mItemSweeps.size(); i++) {
            float sweep = mItemSweeps.get(i);
            if (sweep <= 0f) {
                continue;
            }
            mItemPaint.setColor(mItems.get(i).getColor());
            canvas.drawArc(mArcBounds, startAngle, sweep, false, mItemPaint);
            startAngle += sweep;
        }
    }
}
