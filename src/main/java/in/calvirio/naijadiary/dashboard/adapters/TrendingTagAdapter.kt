package `in`.calvirio.naijadiary.dashboard.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.dashboard.viewHolders.TrendingTagViewHolder
import `in`.calvirio.naijadiary.dm.ItemClickListener
import `in`.calvirio.naijadiary.post.data.model.TagTrendingEntity

/**
 * Horizontal strip of trending tags on the trending feed. Each row is a post-suggestion card
 * captioned with its tag; a tap reports the tag to the listener.
 */
class TrendingTagAdapter(private val mListener: ItemClickListener<TagTrendingEntity>?) :
        RecyclerView.Adapter<TrendingTagViewHolder>() {

    private val mTagList: MutableList<TagTrendingEntity> = mutableListOf()

    /**
     * Appends the tags after the ones already shown.
     */
    fun addData(tags: List<TagTrendingEntity>) {
        if (tags.isEmpty()) return
        val size = mTagList.size
        mTagList.addAll(tags)
        notifyItemRangeInserted(size, tags.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingTagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_post_suggestion, parent, false)
        return TrendingTagViewHolder(view, mListener)
    }

    override fun getItemCount() = mTagList.size

    override fun onBindViewHolder(holder: TrendingTagViewHolder, position: Int) {
        holder.setData(mTagList[position])
    }
}
