package `in`.calvirio.naijadiary.common.utils.visibility_utils.items

import android.view.View

/**
 * A list row that can be the one active row of its list, the one that plays its media.
 */
interface ListItem {

    /**
     * How much of the row's view is on screen, 0 to 100.
     */
    fun getVisibilityPercents(view: View): Int

    /**
     * This row became the active one; the position is its adapter position.
     */
    fun setActive(newActiveView: View?, newActiveViewPosition: Int)

    /**
     * This row, at the given adapter position, stops being the active one.
     */
    fun deactivate(currentView: View?, position: Int)
}
