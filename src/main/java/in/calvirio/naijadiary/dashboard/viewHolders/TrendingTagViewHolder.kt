/*
 * Shows a trending tag as a post suggestion row: setData stores the entity, fills the inherited
 * layout from its post info when present, then recolors the caption and sets it to the tag name
 * prefixed with #; clicks pass the stored entity to the optional listener.
 */
package `in`.calvirio.naijadiary.dashboard.viewHolders

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.dm.ItemClickListener
import `in`.calvirio.naijadiary.post.data.model.TagTrendingEntity
import `in`.calvirio.naijadiary.post.viewHolders.PostSuggestionViewHolder

class TrendingTagViewHolder(itemView: View, private val mListener: ItemClickListener<TagTrendingEntity>?) :
        PostSuggestionViewHolder(itemView, null, null) {

    /**
     * Null until setData runs, so clicks before binding are ignored.
     */
    private var mData: TagTrendingEntity? = null

    init {
        itemView.setOnClickListener {
            mData?.let { data ->
                mListener?.onItemClicked(data)
            }
        }
    }

    fun setData(data: TagTrendingEntity) {
        mData = data
        data.postInfo?.let { setData(it) }
        itemView.findViewById<TextView>(R.id.tv_caption)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_tag_trending))

        itemView.findViewById<TextView>(R.id.tv_caption).text = "#${data.tagName}"

    }

}
