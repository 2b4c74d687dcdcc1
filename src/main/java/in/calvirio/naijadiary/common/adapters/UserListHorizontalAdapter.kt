/*
 * Shows users as a single row type, each bound through UserViewCircularHolder together with the
 * adapter's referrer. setContent replaces the whole list, drops blocked or hidden users, keeps the
 * first entry per user id and then requests a full redraw. There is no footer or header handling,
 * so the item count is exactly the number of kept users.
 */
package `in`.calvirio.naijadiary.common.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.viewHolders.UserViewCircularHolder

/**
 * Adapter for a horizontal list of users shown as circles
 */
class UserListHorizontalAdapter(
        private val mContext: Context, val referrer: String
) : BaseListAdapter() {


    private var mInflater: LayoutInflater? = null
    private val mUserList: ArrayList<User> = arrayListOf()

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    fun setContent(userList: List<User>) {
        // Clearing first makes each call a replacement, unlike UserListAdapter.setContent, which
        // appends.
        this.mUserList.clear()
        userList.forEach {
            if(!it.isBlockedOrHidden) {
                this.mUserList.add(it)
            }
        }
        // keep only the first entry for each user id
        val dedupUserList = this.mUserList.distinctBy { it.userId }
        // For input ids 5, 5 and 7, two entries remain: the first 5 and the 7.
        this.mUserList.clear()
        this.mUserList.addAll(dedupUserList)
        notifyDataSetChanged()
    }

    fun emptyAdapter() {
        mUserList.clear()
        notifyDataSetChanged()
    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // getItemType only ever returns the circle type, so any other type gets no holder.
        if (viewType != VIEW_TYPE_USER_CIRCLE) {
            return null
        }
        val mView = mInflater!!.inflate(R.layout.item_user_list_circles, parent, false)
        return UserViewCircularHolder(mView)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is UserViewCircularHolder) {

            // The referrer is passed on each bind rather than to the holder's constructor.
            holder.setView(mUserList[position], referrer)

        }


    }

    override fun getItemsCount(): Int {
        return mUserList.size
    }

    override fun getItemType(position: Int): Int {
        return VIEW_TYPE_USER_CIRCLE
    }


    companion object {

        private val VIEW_TYPE_USER_CIRCLE = -1
    }
}
