/*
 * Row that shows how many chats are hidden and opens the archived chat screen for a result when
 * tapped.
 */
package `in`.calvirio.naijadiary.dm.chatlist.viewHolders

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.utils.NavigationUtils

class ArchivedChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // The view's context is cast to Activity, so this holder must be inflated with an activity
        // context.
        itemView.setOnClickListener { _ ->
            NavigationUtils.startArchiveChatActivityForResult(itemView.context as Activity, "Known Chat");
        }
    }

    fun setView(count: Int) {
        itemView.findViewById<TextView>(R.id.textView)
                .text = String.format(itemView.context.getString(R.string.hidden_count), count)
    }
}
