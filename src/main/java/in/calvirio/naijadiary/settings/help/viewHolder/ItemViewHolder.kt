/*
 * Shows one help item as a clickable text row. setItemData stores the item and picks the English
 * or the default name, using the flag fixed when the holder is built. A click then hands the
 * stored item to the listener, so a click before any setItemData passes null.
 */
package `in`.calvirio.naijadiary.settings.help.viewHolder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.adapter.HelpItemSelectListener
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData

internal class ItemViewHolder(itemView: View, private val mListener: HelpItemSelectListener?, private val englishSkinEnabled: Boolean)
    : RecyclerView.ViewHolder(itemView) {
    val tvItem: TextView
    private val mContext: Context
    private var mItemId = -1L
    private var mItem: ItemData? = null

    init {
        this.mContext = itemView.context
        tvItem = itemView.findViewById(R.id.tv_help_item)
        tvItem.setOnClickListener { if (mListener != null) mListener.onHelpItemSelected(mItem) }
    }

    fun setItemData(itemData: ItemData) {
        mItemId = itemData.id
        mItem = itemData
        if (englishSkinEnabled) {
            tvItem.text = itemData.itemNameEnglish
        } else {
            tvItem.text = itemData.itemName
        }
        // Only the feedback entry gets the leading icon. Holders are recycled, so every other item
        // must clear any icon that an earlier bind left on the view.
        if (itemData.id == HelpUtils.FEEDBACK_ID) {
            tvItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sentiment_satisfied_black, 0, 0, 0)
        } else {
            tvItem.setCompoundDrawables(null, null, null, null)

        }
    }
}
