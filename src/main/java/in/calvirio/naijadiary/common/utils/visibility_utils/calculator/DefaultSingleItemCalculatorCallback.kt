/*
 * Serves as the calculator's callback and passes each switch to the row involved: the losing row
 * gets deactivate, the winner gets setActive, each with its view and adapter position.
 */
package `in`.calvirio.naijadiary.common.utils.visibility_utils.calculator

import android.view.View

import `in`.calvirio.naijadiary.common.utils.visibility_utils.items.ListItem

/**
 * Hands activation straight to the row itself.
 */
class DefaultSingleItemCalculatorCallback : SingleListViewItemActiveCalculator.Callback<ListItem> {

    override fun activateNewCurrentItem(listItem: ListItem, view: View, position: Int) {
        listItem.setActive(view, position)
    }

    override fun deactivateCurrentItem(listItem: ListItem, view: View, position: Int) {
        listItem.deactivate(view, position)
    }
}
