/*
 * Callback receiving the selected help item, which may be null.
 */
package `in`.calvirio.naijadiary.settings.help.adapter

import `in`.calvirio.naijadiary.settings.help.data.model.ItemData

interface HelpItemSelectListener {
    fun onHelpItemSelected(item: ItemData?)
}
