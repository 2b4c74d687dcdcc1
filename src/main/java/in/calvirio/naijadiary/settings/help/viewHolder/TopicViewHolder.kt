/*
 * Holds a title TextView, looked up once when the holder is built, and setTitle writes each bound
 * topic's string into it.
 */
package `in`.calvirio.naijadiary.settings.help.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import `in`.calvirio.naijadiary.R

internal class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView

    init {
        tvTitle = itemView.findViewById(R.id.tv_title)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }
}
