/*
 * Adapts a RecyclerView and its LinearLayoutManager to ItemsPositionGetter: child indexes and
 * counts refer to the views now attached, while the first and last visible positions are adapter
 * positions.
 */
package `in`.calvirio.naijadiary.common.utils.visibility_utils.scroll_utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Reads the shown rows of a RecyclerView laid out by a LinearLayoutManager.
 */
class RecyclerViewItemPositionGetter(private val mLayoutManager: LinearLayoutManager,
                                     private val mRecyclerView: RecyclerView) : ItemsPositionGetter {

    /**
     * The argument is a child index among attached views, not an adapter position.
     */
    override fun getChildAt(position: Int): View? = mLayoutManager.getChildAt(position)

    override fun indexOfChild(view: View): Int = mRecyclerView.indexOfChild(view)

    override fun getChildCount(): Int = mRecyclerView.childCount

    override fun getFirstVisiblePosition(): Int = mLayoutManager.findFirstVisibleItemPosition()

    override fun getLastVisiblePosition(): Int = mLayoutManager.findLastVisibleItemPosition()
}
