/*
 * Feeds a RecyclerView with tag search results and, when allowed, one extra trailing row that
 * offers to create a tag from the current query. setData stores the query and appends results,
 * addData appends a further page, and emptyData clears the list. The row count and view types are
 * computed from the shared list, query and mShowCreateTag flag. Every holder gets the listener so
 * a tap reports back to the caller.
 */
package `in`.calvirio.naijadiary.tag.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.BaseListAdapter
import `in`.calvirio.naijadiary.tag.TagSearch
import `in`.calvirio.naijadiary.tag.viewHolders.CreateTagViewHolder
import `in`.calvirio.naijadiary.tag.viewHolders.TagSearchViewHolder

class TagAdapter(mContext: Context, private val mListener: TagSelectedListener) : BaseListAdapter() {
    var mShowCreateTag: Boolean = false
    private var mTagList: ArrayList<TagSearch> = ArrayList()
    private var mQueryString = ""
    private var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemsCount(): Int {
        // The extra row exists only when creation is allowed and a query is set, e.g. 3 tags with
        // query "ab" gives 4 rows.
        return if (mShowCreateTag && mQueryString.isNotEmpty())
            mTagList.size + 1
        else
            mTagList.size
    }

    override fun getItemType(position: Int): Int {
        return if (mShowCreateTag && position == getItemsCount() - 1)
            VIEW_TYPE_CREATE_TAG
        else
            VIEW_TYPE_NORMAL
    }

    fun setData(queryString: String, data: List<TagSearch>) {
        mQueryString = queryString
        mTagList.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<TagSearch>) {
        val size = mTagList.size
        mTagList.addAll(data)
        // Only the appended range is announced, starting at the old size, so existing rows keep
        // their views.
        notifyItemRangeInserted(size, data.size)
    }

    fun emptyData() {
        mTagList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateView(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return if (viewType == VIEW_TYPE_NORMAL) {
            val view = mInflater.inflate(R.layout.item_tag_search_list, group, false)
            TagSearchViewHolder(view, mListener)
        } else if (viewType == VIEW_TYPE_CREATE_TAG) {
            val view = mInflater.inflate(R.layout.item_create_tag_list, group, false)
            CreateTagViewHolder(view, mListener)
        } else {
            // An unknown view type yields no holder.
            null
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is TagSearchViewHolder) {
            val search = mTagList[position]
            holder.setData(mQueryString, search)
        } else if (holder is CreateTagViewHolder) {
            // The create row shows the query text and reads no list element, so its index past the
            // list end is never used.
            holder.setData(mQueryString)
        }
    }

    companion object {
        val VIEW_TYPE_NORMAL = 1
        val VIEW_TYPE_CREATE_TAG = 2
    }
}
