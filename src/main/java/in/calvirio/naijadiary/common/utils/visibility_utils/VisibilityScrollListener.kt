/*
 * Relays RecyclerView scroll events to a SingleListViewItemActiveCalculator, passing the first
 * visible position and the visible range from the LinearLayoutManager. The latest scroll state is
 * stored in onScrollStateChanged and handed to each onScroll call, so the calculator can tell
 * settling from active scrolling. Both callbacks do nothing while the adapter is empty.
 */
package `in`.calvirio.naijadiary.common.utils.visibility_utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import `in`.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator
import `in`.calvirio.naijadiary.common.utils.visibility_utils.scroll_utils.ItemsPositionGetter

internal class VisibilityScrollListener(private val mListItemVisibilityCalculator: SingleListViewItemActiveCalculator,
                                        private val mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                                        private val mItemsPositionGetter: ItemsPositionGetter,
                                        private val mLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, which equals RecyclerView.SCROLL_STATE_IDLE, until the first state change
     * arrives.
     */
    private var mScrollState: Int = 0

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        mScrollState = newState
        // Only the transition to idle triggers the settle pass.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.itemCount != 0) {
            mListItemVisibilityCalculator.onScrollStateIdle(
                    mItemsPositionGetter,
                    mLayoutManager.findFirstVisibleItemPosition(),
                    mLayoutManager.findLastVisibleItemPosition()
            )
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (mAdapter.itemCount != 0) {
            // The count is last minus first plus one, so positions 3 through 6 give 4 visible
            // items.
            mListItemVisibilityCalculator.onScroll(
                    mItemsPositionGetter,
                    mLayoutManager.findFirstVisibleItemPosition(),
                    mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 1,
                    mScrollState
            )
        }
    }
}
