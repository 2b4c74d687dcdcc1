/*
 * Lays out a help list as optional sections: an app-update header and row, a header over mItemList
 * when it has entries, and a links header over mFeedbackList. updateCount totals the rows, and
 * getItemViewType, getTitle and getItemData map positions back to sections by arithmetic on that
 * mCount. Any change to the flags or data therefore needs updateCount before rows are rebound.
 */
package `in`.calvirio.naijadiary.settings.help.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.viewHolder.AppUpdateViewHolder
import `in`.calvirio.naijadiary.settings.help.viewHolder.ItemViewHolder
import `in`.calvirio.naijadiary.settings.help.viewHolder.TopicViewHolder

class HelpAdapter(private val mContext: Context,
                  private val mAppUpdateListener: AppUpdateListener? = null,
                  private val mItemClickListener: HelpItemSelectListener? = null,
                  private var showAppUpdate: Boolean = false,
                  private var showLinks: Boolean = true,
                  private var titleItem: ItemData? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var mCount: Int = 0
    val mLayoutInflater: LayoutInflater
    val mItemList = mutableListOf<ItemData>()
    var mEnglishSkinEnabled = false
    /**
     * Order matters: getTitle reads index 0 as the app-update header, 1 as the item section header
     * (which setTitle may overwrite) and 2 as the links header.
     */
    val topics = arrayOf(mContext.getString(R.string.app_update),
            mContext.getString(R.string.faq),
            mContext.getString(R.string.links)).toMutableList()

    val mFeedbackList: List<ItemData>

    /**
     * mFeedbackList must be assigned before updateCount, which reads its size; topics is already
     * initialized above, so setTitle can run here.
     */
    init {
        mLayoutInflater = LayoutInflater.from(mContext)
        mFeedbackList = HelpUtils.getFeedbackList(mContext)
        setTitle(false)
        updateCount()
    }

    /**
     * Uses titleItem's English name when the English skin is on and that name exists, else its
     * regular name; with no titleItem the default label stays.
     */
    private fun setTitle(isEngSkin: Boolean) {
        if (titleItem != null) {
            if (isEngSkin && titleItem!!.itemNameEnglish != null) {
                topics[1] = titleItem!!.itemNameEnglish!!
            } else if (titleItem!!.itemName != null) {
                topics[1] = titleItem!!.itemName!!
            }
        }
    }

    /**
     * Example: update shown, 4 items, and links shown with 3 feedback entries gives 2 + 5 + 4 = 11
     * rows. An empty item list adds no header at all.
     */
    fun updateCount() {
        mCount = 0
        if (showAppUpdate) {
            mCount += 2 //including Topic
        }
        if (mItemList.size > 0) {
            mCount += mItemList.size + 1  //including Topic
        }
        if (showLinks) {
            mCount += mFeedbackList.size + 1  //including Topic
        }
    }

    fun setEnglishSkinEnabled(skinEnabled: Boolean) {
        this.mEnglishSkinEnabled = skinEnabled
        setTitle(mEnglishSkinEnabled)
    }

    /**
     * A null argument leaves that flag unchanged; mCount is not recomputed here.
     */
    fun changeFlags(showAppUpdate: Boolean? = null, showLinks: Boolean? = null) {
        if (showAppUpdate != null) this.showAppUpdate = showAppUpdate
        if (showLinks != null) this.showLinks = showLinks
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate items.
     */
    fun setData(data: List<ItemData>) {
        mItemList.addAll(data)
        updateCount()
    }

    override fun getItemViewType(position: Int): Int {
        // In the 11-row example, headers fall at 0, 2 and 11 - 3 - 1 = 7, and position 1 is the
        // update row.
        return if (position == 0 || (position == 2 && showAppUpdate) || (showLinks && position == (mCount - mFeedbackList.size) - 1)) {
            HelpUtils.TYPE_TITLE // topic
        } else if (position == 1 && showAppUpdate) {
            HelpUtils.TYPE_UPDATE // app update
        } else {
            HelpUtils.TYPE_ITEM // item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when {
            viewType == HelpUtils.TYPE_ITEM -> {
                // The skin flag is captured at creation, so holders made before
                // setEnglishSkinEnabled keep the older value.
                holder = ItemViewHolder(mLayoutInflater.inflate(R.layout.item_help_single_view, parent, false), mItemClickListener, mEnglishSkinEnabled)
            }
            viewType == HelpUtils.TYPE_TITLE -> {
                holder = TopicViewHolder(mLayoutInflater.inflate(R.layout.item_help_topic, parent, false))
            }
            viewType == HelpUtils.TYPE_UPDATE -> {
                holder = AppUpdateViewHolder(mLayoutInflater.inflate(R.layout.item_help_app_update, parent, false), mAppUpdateListener)
            }
            else -> holder = EmptyViewHolder(parent.context)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mCount
    }


    fun getTitle(position: Int): String {
        if (position == 0 && mItemList.size == 0 && !showAppUpdate) {
            return topics[2]
        }
        return if (showAppUpdate) {
            when (position) {
                0 -> topics[0]
                2 -> if (mItemList.size == 0) topics[2] else topics[1]
                else -> topics[2]
            }
        } else {
            when (position) {
                0 -> topics[1]
                else -> topics[2]
            }
        }
    }

    fun getItemData(position: Int): ItemData {
        // The last mFeedbackList.size rows are feedback entries counted from the end: in the
        // 11-row example, position 8 maps to index 3 - (11 - 8) = 0. Other rows follow one header,
        // or three rows when the update section is shown.
        if (showLinks && (mCount - position - 1) < mFeedbackList.size) {
            return mFeedbackList[mFeedbackList.size - (mCount - position)]
        }
        return if (showAppUpdate) {
            mItemList[position - 3]
        } else {
            mItemList[position - 1]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopicViewHolder -> holder.setTitle(getTitle(position))
            is ItemViewHolder -> holder.setItemData(getItemData(position))
        }
    }

}
