package `in`.calvirio.naijadiary.common.utils.visibility_utils.scroll_utils

import android.view.View

/**
 * The rows a list currently shows, as the visibility calculator reads them.
 */
interface ItemsPositionGetter {

    fun getChildAt(position: Int): View?

    fun indexOfChild(view: View): Int

    fun getChildCount(): Int

    fun getFirstVisiblePosition(): Int

    fun getLastVisiblePosition(): Int
}
