/*
 * View holder whose card passes every click to GlobalUtils.gotoAppPlayStoreMarket with the item's
 * context.
 */
package `in`.calvirio.naijadiary.dm.chat.viewHolders

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.utils.GlobalUtils

class SelfUnsupportedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // The layout must contain a CardView with id card_view.
        itemView.findViewById<CardView>(R.id.card_view)
            .setOnClickListener {
                GlobalUtils.gotoAppPlayStoreMarket(itemView.context)
            }
    }

}
