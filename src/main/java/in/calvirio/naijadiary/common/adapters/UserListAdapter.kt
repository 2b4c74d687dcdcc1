/*
 * Feeds a RecyclerView a list of users, optionally followed by one footer row. Callers load data
 * through setContent, which drops blocked or hidden users and keeps one entry per user id, or
 * through setBlockedUsersOnly, which keeps them so they render as blocked rows. getItemType picks
 * a footer, blocked or normal user row from the footer flag and each user's isBlockedOrHidden, and
 * onCreateView builds the matching holder. The listener and the load-from-db and hide-actions
 * flags are handed to user holders when those holders are created, so set them before the list is
 * first laid out.
 */
package `in`.calvirio.naijadiary.common.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.api.user.UserActionHandler
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.viewHolders.ProgressListHolder
import `in`.calvirio.naijadiary.common.viewHolders.UserViewHolder
import `in`.calvirio.naijadiary.profile.viewHolders.BlockedUserViewHolder

class UserListAdapter(
        private val mContext: Context,
        referrer: String
) : BaseListAdapter() {

    private var isLoadMoreEnabled: Boolean = false
    private var isFooterEnabled: Boolean = false
    private var mListener: UserItemClickListener? = null
    var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var mInflater: LayoutInflater? = null
    private val mUserList: ArrayList<User> = arrayListOf()
    private var isLoadFromDbEnabled: Boolean = true
    /**
     * Created once from the referrer and shared by every user and blocked-user holder.
     */
    private val userActionHandler: UserActionHandler
    private var hideActions: Boolean = false

    init {

        mInflater = LayoutInflater.from(mContext)
        userActionHandler = UserActionHandler(mContext, referrer)
    }

    fun setListener(mListener: UserItemClickListener) {
        this.mListener = mListener
    }

    fun setLoadFromDb(loadFromDb: Boolean) {
        this.isLoadFromDbEnabled = loadFromDb
    }

    fun setHideActions(hideActions: Boolean) {
        this.hideActions = hideActions
    }

    fun setContent(userList: List<User>) {

        // Appends to the current list rather than replacing it, so repeated calls accumulate
        // users; call emptyAdapter to start over.
        userList.forEach {
              if (!it.isBlockedOrHidden)
              {
                  this.mUserList.add(it)
              }
            }
        // keep only the first entry for each user id
        val dedupUserList = this.mUserList.distinctBy { it.userId }
        // Earlier entries win, so a user already listed keeps its old data: a list holding id 1,
        // given new users with ids 1 and 2, ends with the old id 1 and the new id 2.
        this.mUserList.clear()
        this.mUserList.addAll(dedupUserList)
        notifyDataSetChanged()
    }

    fun setBlockedUsersOnly(userList: List<User>) {
        // No filtering or dedup here, so blocked or hidden users stay in the list and getItemType
        // shows them as blocked rows.
        this.mUserList.addAll(userList)
        notifyDataSetChanged()
    }

    fun emptyAdapter() {
        mUserList.clear()
        notifyDataSetChanged()
    }

    fun enableFooter(isEnabled: Boolean) {

        isFooterEnabled = isEnabled
        // Only disabling sends a change notice; enabling just flips the flag that getItemsCount
        // reads.
        if (!isFooterEnabled) {
            notifyItemRemoved(mtotalItemCount)
            notifyItemRangeChanged(mtotalItemCount, 1)
        }

    }

    fun enableLoadMoreFooter(isEnabled: Boolean) {

        isLoadMoreEnabled = isEnabled
        notifyItemChanged(mtotalItemCount - 1)
        notifyItemRangeChanged(mtotalItemCount - 1, 1)

    }

    fun notifyVisibleItems() {

        if (scrollListener != null) {
            val layoutManager = scrollListener!!.layoutManager
            var first = layoutManager.findFirstVisibleItemPosition()
            // Position 0 is treated as the header when one is set, so it is skipped and only the
            // rows after it are rebound.
            if (first == 0 && mHeaderView != null) {
                first++
            }
            val last = layoutManager.findLastVisibleItemPosition()
            var i = first
            while (i <= last) {
                notifyItemChanged(i)
                i++
            }
        }

    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {

        if (viewType == VIEW_TYPE_USER) {

            val mView = mInflater!!.inflate(R.layout.item_user_list, parent, false)
            // The flags and listener are passed by value now, so later setter calls do not reach
            // holders that already exist.
            return UserViewHolder(mView, userActionHandler, mListener,isLoadFromDbEnabled, hideActions)

        } else if (viewType == VIEW_TYPE_BLOCKED) {
            val mView = mInflater!!.inflate(R.layout.item_user_block_list, parent, false)
            return BlockedUserViewHolder(mView, userActionHandler)
        } else if (viewType == VIEW_TYPE_FOOTER) {
            val mView = mInflater!!.inflate(R.layout.item_list_footer, parent, false)
            return ProgressListHolder(mView)
        }
        // Any other view type yields no holder.
        return null

    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is UserViewHolder) {
            holder.setView(mContext,mUserList[position])
        }

        if (holder is BlockedUserViewHolder) {
            holder.setView(mContext,mUserList[position])
        }

        if (holder is ProgressListHolder) {

            holder.setView(this, isLoadMoreEnabled)

        }

    }

    override fun getItemsCount(): Int {
        // With the footer on, one extra row follows the users: three users give a count of four.
        return if (isFooterEnabled) mUserList.size + 1 else mUserList.size
    }

    override fun getItemType(position: Int): Int {
        // Both footer checks return the same type; isLoadMoreEnabled only matters at bind time,
        // where ProgressListHolder receives it. With three users and the footer on, position 3 is
        // the footer.
        if (isFooterEnabled && isLoadMoreEnabled && position >= mUserList.size) {
            return VIEW_TYPE_FOOTER
        }
        if (isFooterEnabled && position >= mUserList.size) {
            return VIEW_TYPE_FOOTER
        }
        val user = mUserList[position]
        // Users added by setContent pass its filter, so blocked rows normally come from
        // setBlockedUsersOnly.
        return if (user.isBlockedOrHidden) {
            VIEW_TYPE_BLOCKED
        } else {
            mUserList[position].run { VIEW_TYPE_USER }
        }
    }


    companion object {

        private val VIEW_TYPE_FOOTER = -1
        private val VIEW_TYPE_USER = -2
        private val VIEW_TYPE_BLOCKED = -3
    }
}
