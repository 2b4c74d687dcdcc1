/*
 * Shows a paged list of archived chat conversations and acts as the view for a presenter that
 * loads pages, tracks a selection and unhides chats. The presenter is attached in onCreate and
 * dropped in onDestroy, and it pushes results back through populateChatList, chatListFetchError
 * and removeChatListData, which feed the adapter. A long press starts a selection mode that shows
 * the unhide bar, and back or a refresh leaves that mode first. Removals that arrive while the
 * screen is paused are held back until onResume. On back, the result code tells the caller whether
 * an unhide was ever requested.
 */
package `in`.calvirio.naijadiary.dm.archieve.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View

import com.transitionseverywhere.TransitionManager

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.dm.BottomPaddingDecoration
import `in`.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract
import `in`.calvirio.naijadiary.dm.chatlist.adapters.ChatListAdapter
import `in`.calvirio.naijadiary.dm.chatlist.adapters.ChatListSelectedListener
import `in`.calvirio.naijadiary.dm.data.model.ChatListData

import kotlinx.android.synthetic.main.activity_archive_chat.*

import javax.inject.Inject

class ArchiveChatActivity : BaseDaggerActivity(), ArchiveChatContract.View, ChatListSelectedListener {

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, and
     * used to post footer changes for later.
     */
    private val mHandler = Handler()
    @Inject
    protected lateinit var mPresenter: ArchiveChatContract.Presenter
    private lateinit var mLinearManager: LinearLayoutManager
    private lateinit var mScrollListener: ScrollListener
    /**
     * Set by the first unhide request and never reset; back turns it into RESULT_OK instead of
     * RESULT_CANCELED.
     */
    private var hasChatUnArchived: Boolean = false
    private lateinit var mChatListAdapter: ChatListAdapter
    private var isForeground: Boolean = false
    /**
     * While paused, item-level notifications are skipped and this flag records that a full
     * notifyDataSetChanged is owed on resume.
     */
    private var dataChanged: Boolean = false
    private var isLongPressed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before the layout exists; the first fetch is only issued later, from init().
        mPresenter.takeView(this)
        setContentView(R.layout.activity_archive_chat)
        setUpToolbar()
        setUpRecyclerView()
        init()
    }

    private fun setUpRecyclerView() {
        this.mLinearManager = LinearLayoutManager(this)
        this.mScrollListener = ScrollListener(mLinearManager)
        this.mChatListAdapter = ChatListAdapter(this, this, true)
        rv_chat.addItemDecoration(BottomPaddingDecoration(GlobalUtils.convertDpToPixel(80.0f, this).toInt()))
        rv_chat.layoutManager = mLinearManager
        rv_chat.addOnScrollListener(mScrollListener)
        rv_chat.adapter = mChatListAdapter
    }

    override fun onDestroy() {
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true;
        if (dataChanged) {
            mChatListAdapter.notifyDataSetChanged()
            dataChanged = false
        }
    }

    override fun onPause() {
        super.onPause()
        isForeground = false;
    }

    private fun init() {
        // Order matters: hide the footer, leave selection mode, clear rows and rewind the
        // endless-scroll state before asking for the first page again.
        swipe_refresh.setOnRefreshListener {
            changeProgressFooterVisibility(false)
            clearSelectedChatList()
            swipe_refresh.isRefreshing = true
            mChatListAdapter.emptyData()
            mScrollListener.reset()
            mPresenter.fetchFreshChatConversations()
        }

        swipe_refresh.isRefreshing = true
        mPresenter.fetchFreshChatConversations()

        ll_unhide_chat.setOnClickListener {
            unhideChats()
            clearSelectedChatList()
        }
    }

    private fun setUpToolbar() {
        // The white status bar is only applied on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        }
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(mToolbar)
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mToolbar.setNavigationOnClickListener { v -> this@ArchiveChatActivity.onBackPressed() }
        supportActionBar!!.setTitle(R.string.hidden_chat)
    }

    override fun populateChatList(chatList: List<ChatListData>) {
        changeLoadingStatus(false)
        changeErrorViewVisibility(false)
        // An empty page means no more data, so no rows are added and the footer stays hidden.
        if (chatList.isEmpty()) {
            changeProgressFooterVisibility(false)
        } else {
            mChatListAdapter.addData(chatList);
        }
    }

    /**
     * The error text is ignored; with showErrorView false the rows already loaded stay visible.
     */
    override fun chatListFetchError(error: String?, showErrorView: Boolean) {
        changeLoadingStatus(false)
        if (showErrorView) {
            changeErrorViewVisibility(true)
        }
    }

    private fun changeErrorViewVisibility(isVisible: Boolean) {
        error_view.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The listener is reset on every call; a retry fetches fresh data without clearing the
        // adapter.
        btn_error_view.setOnClickListener { v -> mPresenter.fetchFreshChatConversations() }
    }

    private fun changeLoadingStatus(isLoading: Boolean) {
        // The spinner only stops when isLoading is false, but the footer is hidden in every case.
        if (swipe_refresh.isRefreshing && !isLoading) {
            swipe_refresh.isRefreshing = false
        }
        changeProgressFooterVisibility(false)
    }

    override fun onChatListSelected(model: ChatListData) {
        NavigationUtils.startChatActivity(this, model.chatId, "Archive Chat")
    }

    override fun onChatProfileClicked(model: ChatListData) {
        NavigationUtils.startProfileActivity(this, model.recipientId, "Archive Chat")
    }

    /**
     * Only the first long press enters selection mode, while every long press, including the
     * first, toggles that chat in the presenter's selection.
     */
    override fun onChatListLongPressed(model: ChatListData) {
        if (!isLongPressed) {
            isLongPressed = true
            mChatListAdapter.setInLongPressedMode(true)
            setDeleteButtonVisibility(true)
        }
        mPresenter.addOrRemoveNewChatConversationToRemove(model)
    }

    private fun setDeleteButtonVisibility(isVisible: Boolean) {
        TransitionManager.beginDelayedTransition(ll_unhide_chat)
        ll_unhide_chat.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing unless selection mode is active.
     */
    override fun clearSelectedChatList() {
        if (isLongPressed) {
            mChatListAdapter.clearLongPressedMode()
            mPresenter.clearChatConversationToRemove()
            isLongPressed = false
            setDeleteButtonVisibility(false)
        }
    }

    /**
     * The result flag is set before the request, whatever the presenter's outcome.
     */
    fun unhideChats() {
        hasChatUnArchived = true
        mPresenter.unhideChats()
    }

    fun changeProgressFooterVisibility(visible: Boolean) {
        // Posting runs the footer change after the current callback returns, for example after the
        // scroll callback that triggers onLoadMore.
        mHandler.post { mChatListAdapter.enableFooter(visible) }
    }

    override fun removeChatListData(chatId: String) {
        // The adapter drops the row at once, and only the notification waits if the activity is
        // paused.
        val position = mChatListAdapter.removeChat(chatId)
        if (isForeground) {
            mChatListAdapter.notifyItemRemoved(position)
        } else {
            dataChanged = true
        }
    }

    override fun onBackPressed() {
        // The first back press only leaves selection mode; the next one finishes the activity.
        if (isLongPressed) {
            clearSelectedChatList()
        } else {
            if (hasChatUnArchived) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    private inner class ScrollListener(llm: LinearLayoutManager) : EndlessRecyclerOnScrollListener(llm) {

        /**
         * The page number is ignored; the presenter decides which page comes next.
         */
        override fun onLoadMore(page: Int) {
            this@ArchiveChatActivity.changeProgressFooterVisibility(true)
            this@ArchiveChatActivity.mPresenter.fetchMoreChatConversations()
        }
    }

    companion object {

        const val START_ARCHIVE_ACTIVITY = 1
    }
}
