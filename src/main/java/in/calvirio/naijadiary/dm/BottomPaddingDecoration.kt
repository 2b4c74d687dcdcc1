package `in`.calvirio.naijadiary.dm

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves bottomPadding pixels of space under the last item only, so the end of the list can be
 * scrolled clear of a floating button.
 */
class BottomPaddingDecoration(private val bottomPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // state.itemCount is the count of the current layout pass, so a just-removed last row does
        // not keep the space.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = bottomPadding
        }
    }
}
