/*
 * Scrolling reaches this class through onScroll and onScrollStateIdle, and both end in
 * activateMostVisible. That method scores every attached child whose holder is a ListItem. It
 * swaps the active row through the Callback, deactivating the old row before activating the new
 * one. The active row lives in three fields that are only ever changed together, so they must be
 * updated as a set.
 */
package `in`.calvirio.naijadiary.common.utils.visibility_utils.calculator

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import `in`.calvirio.naijadiary.common.utils.visibility_utils.VisibilityScrollListener
import `in`.calvirio.naijadiary.common.utils.visibility_utils.items.ListItem
import `in`.calvirio.naijadiary.common.utils.visibility_utils.scroll_utils.ItemsPositionGetter
import `in`.calvirio.naijadiary.common.utils.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter

/**
 * Keeps one row of a list active: the row that shows most. Creating it is enough; it listens to
 * the list's scrolling itself. While the list moves, the active row keeps its place until less
 * than [KEEP_ACTIVE_PERCENTS] of it shows; when the list stops, the most visible row is made
 * active.
 */
class SingleListViewItemActiveCalculator(private val mCallback: Callback<ListItem>,
                                         private val mRecyclerView: RecyclerView,
                                         layoutManager: LinearLayoutManager,
                                         adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {

    /**
     * Told when a row becomes, or stops being, the active one.
     */
    interface Callback<T : ListItem> {
        fun activateNewCurrentItem(listItem: T, view: View, position: Int)

        fun deactivateCurrentItem(listItem: T, view: View, position: Int)
    }

    /**
     * Null, null and NO_POSITION until a row first wins; activateMostVisible only stores a real
     * adapter position here.
     */
    private var mCurrentItem: ListItem? = null
    private var mCurrentView: View? = null
    private var mCurrentPosition = RecyclerView.NO_POSITION

    init {
        val positionGetter = RecyclerViewItemPositionGetter(layoutManager, mRecyclerView)
        mRecyclerView.addOnScrollListener(VisibilityScrollListener(this, adapter, positionGetter, layoutManager))
    }

    fun onScroll(itemsPositionGetter: ItemsPositionGetter, firstVisiblePosition: Int,
                 visibleItemCount: Int, scrollState: Int) {
        val currentItem = mCurrentItem
        val currentView = mCurrentView
        // The active row is kept only while its view is still attached to this list, still bound
        // to the stored position (a recycled view reports another) and at least
        // KEEP_ACTIVE_PERCENTS of it shows: 75 keeps it, 65 starts a new search.
        if (currentItem != null && currentView != null && currentView.parent === mRecyclerView &&
                positionOf(currentView) == mCurrentPosition &&
                currentItem.getVisibilityPercents(currentView) >= KEEP_ACTIVE_PERCENTS) {
            return
        }
        activateMostVisible(itemsPositionGetter)
    }

    fun onScrollStateIdle(itemsPositionGetter: ItemsPositionGetter, firstVisiblePosition: Int,
                          lastVisiblePosition: Int) {
        activateMostVisible(itemsPositionGetter)
    }

    private fun positionOf(view: View): Int {
        // A view with no containing holder yields NO_POSITION, which never equals a stored
        // position, so onScroll searches again.
        val holder = mRecyclerView.findContainingViewHolder(view) ?: return RecyclerView.NO_POSITION
        return holder.adapterPosition
    }

    private fun activateMostVisible(itemsPositionGetter: ItemsPositionGetter) {
        var bestItem: ListItem? = null
        var bestView: View? = null
        var bestPosition = RecyclerView.NO_POSITION
        // Starting at 0 with a strict comparison means a row showing 0 percent never wins.
        var bestPercents = 0
        for (index in 0 until itemsPositionGetter.getChildCount()) {
            val view = itemsPositionGetter.getChildAt(index) ?: continue
            val holder = mRecyclerView.findContainingViewHolder(view) ?: continue
            // The holder itself is the ListItem handed to the callback; rows of other holder types
            // never become active.
            if (holder !is ListItem) {
                continue
            }
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            // Example: rows showing 60, 60 and 85 percent make the third the winner.
            val percents = holder.getVisibilityPercents(view)
            // Ties keep the upper row.
            if (percents > bestPercents) {
                bestItem = holder
                bestView = view
                bestPosition = position
                bestPercents = percents
            }
        }
        // No candidate, for instance an empty list or all rows at 0 percent, leaves the current
        // row active.
        if (bestItem == null || bestView == null) {
            return
        }
        // Same row at the same position means no callbacks, so an idle stop does not restart a row
        // that is already active.
        if (bestItem === mCurrentItem && bestPosition == mCurrentPosition) {
            return
        }
        val currentItem = mCurrentItem
        val currentView = mCurrentView
        if (currentItem != null && currentView != null) {
            // The old row is told with the view and position it was activated with, which may
            // differ from what that holder shows now.
            mCallback.deactivateCurrentItem(currentItem, currentView, mCurrentPosition)
        }
        mCurrentItem = bestItem
        mCurrentView = bestView
        mCurrentPosition = bestPosition
        mCallback.activateNewCurrentItem(bestItem, bestView, bestPosition)
    }

    companion object {
        /**
         * While scrolling, the active row stays active as long as this share of it shows.
         */
        private const val KEEP_ACTIVE_PERCENTS = 70
    }
}
