/*
 * Adds blank space before the first item of a RecyclerView that uses a LinearLayoutManager, and
 * can paint a drawable into that space. getItemOffsets chooses the gap's side from the layout
 * orientation and caches that orientation in a field. onDraw later reads that field to decide
 * where to paint, so the cached value must be set before drawing is useful. When both sources are
 * present, a positive pixel offset takes precedence over the drawable's intrinsic size.
 */
package in.calvirio.naijadiary.camera2.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Gap size in pixels; it is used only when greater than zero, otherwise the drawable's size
   * applies.
   */
  private int mOffsetPx;
  private Drawable mOffsetDrawable;

  /**
   * Shared between getItemOffsets, which writes it, and onDraw, which reads it.
   */
  private int mOrientation;

  public StartOffsetItemDecoration(int offsetPx) {
    mOffsetPx = offsetPx;
  }

  public StartOffsetItemDecoration(Drawable offsetDrawable) {
    mOffsetDrawable = offsetDrawable;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    // Only the first item gets the start offset.
    if (parent.getChildAdapterPosition(view) > 0) {
      return;
    }

    // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager throws
    // here.
    mOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

    if (mOrientation == LinearLayoutManager.HORIZONTAL) {
      // For example, with mOffsetPx 16 the first item gets left 16 even when a drawable was also
      // given; with 0 or less, the drawable's intrinsic width is used instead.
      if (mOffsetPx > 0) {
        outRect.left = mOffsetPx;
      } else if (mOffsetDrawable != null) {
        outRect.left = mOffsetDrawable.getIntrinsicWidth();
      }
    } else if (mOrientation == LinearLayoutManager.VERTICAL) {
      if (mOffsetPx > 0) {
        outRect.top = mOffsetPx;
      } else if (mOffsetDrawable != null) {
        outRect.top = mOffsetDrawable.getIntrinsicHeight();
      }
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    if (mOffsetDrawable == null) {
      return;
    }

    if (mOrientation == LinearLayoutManager.HORIZONTAL) {
      drawOffsetHorizontal(c, parent);
    } else if (mOrientation == LinearLayoutManager.VERTICAL) {
      drawOffsetVertical(c, parent);
    }
  }

  private void drawOffsetHorizontal(Canvas c, RecyclerView parent) {
    int top = parent.getPaddingTop();
    int bottom = parent.getHeight() - parent.getPaddingBottom();

    int left = parent.getPaddingLeft();
    int right = left + mOffsetDrawable.getIntrinsicWidth();

    // The strip hugs the parent's left padding edge at a fixed place rather than following the
    // first child, and spans the height inside the top and bottom padding.
    mOffsetDrawable.setBounds(left, top, right, bottom);
    mOffsetDrawable.draw(c);
  }

  private void drawOffsetVertical(Canvas c, RecyclerView parent) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int top = parent.getPaddingTop();
    int bottom = top + mOffsetDrawable.getIntrinsicHeight();

    // Mirrors the horizontal case: the strip spans the padded width and is as tall as the
    // drawable's intrinsic height.
    mOffsetDrawable.setBounds(left, top, right, bottom);
    mOffsetDrawable.draw(c);
  }
}
