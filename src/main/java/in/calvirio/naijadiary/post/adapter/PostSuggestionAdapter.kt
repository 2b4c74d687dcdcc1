/*
 * Feeds a RecyclerView with suggested posts and an optional loading row at the end. mPostList
 * holds the posts, and showLoading adds one extra position after them. setLoading, getItemCount
 * and getItemViewType all agree that this extra row sits at index mPostList.size, and each change
 * sends the matching notify call. addNewSuggestions appends posts and by default turns the loading
 * row on; clearAllSuggestions empties everything. Taps on posts reach the two listeners passed
 * into each content view holder.
 */
package `in`.calvirio.naijadiary.post.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.post.viewHolders.PostSuggestionLoadingViewHolder
import `in`.calvirio.naijadiary.post.viewHolders.PostSuggestionViewHolder
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener

class PostSuggestionAdapter(
        private val mListener: PostSuggestionClickListener,
        private val mSuggestionListener: SuggestionListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var showLoading = false
    private var mPostList: MutableList<Post> = mutableListOf()

    /**
     * The loading row's position is mPostList.size, so with 3 posts it is inserted or removed at
     * position 3. Turning it off only notifies when it was on, so no removal is reported for a row
     * that is not there.
     */
    fun setLoading(showLoading: Boolean) {
        if (showLoading) {
            this.showLoading = true
            notifyItemInserted(mPostList.size)
        } else {
            if (this.showLoading) {
                this.showLoading = false
                notifyItemRemoved(mPostList.size)
            }
        }
    }

    fun addNewSuggestions(postList: List<Post>, showLoading: Boolean = true) {
        // An empty batch returns early, so the loading row stays as it was.
        if (postList.isEmpty()) return
        val size = mPostList.size
        mPostList.addAll(postList)
        // The range starts at the old size. With 4 posts and 3 new ones, positions 4 to 6 are
        // inserted, and a loading row that was already showing moves to position 7.
        notifyItemRangeInserted(size, postList.size)
        // Loading is switched on only if it is not already on, so the loading row is never
        // announced twice.
        if (showLoading && !this.showLoading) {
            setLoading(showLoading)
        }
    }

    fun clearAllSuggestions() {
        mPostList.clear()
        // The list is already empty at this point, so the removal is reported at position 0.
        // notifyDataSetChanged then redraws everything.
        setLoading(false)
        notifyDataSetChanged()
    }


    // While loading, the last row is the loading indicator
    override fun getItemViewType(position: Int): Int {
        // With 3 posts and loading on, itemCount is 4 and only position 3 is TYPE_LOADING. With
        // loading off, position 2 is the last row and it is content.
        return if (position != itemCount - 1) {
            TYPE_CONTENT_POST
        } else {
            if (showLoading && position == itemCount - 1) {
                TYPE_LOADING
            } else {
                TYPE_CONTENT_POST
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than TYPE_CONTENT_POST gets the loading holder.
        return if (viewType == TYPE_CONTENT_POST) {
            val view = inflater.inflate(R.layout.item_list_post_suggestion, parent, false)
            PostSuggestionViewHolder(view, mListener,mSuggestionListener)
        } else {
            val view = inflater.inflate(R.layout.item_list_post_suggestion_loading, parent, false)
            PostSuggestionLoadingViewHolder(view)
        }
    }

    override fun getItemCount() = if (showLoading) mPostList.size + 1 else mPostList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading holder needs no data. Content positions are always below mPostList.size
        // because the loading row comes last.
        if (holder is PostSuggestionViewHolder) {
            val post = mPostList[position]
            holder.setData(post)
        }
    }

    companion object {
        const val TYPE_LOADING = 1
        const val TYPE_CONTENT_POST = 2
    }
}
