package `in`.calvirio.naijadiary.dm.sharePost.activity

import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.dm.ItemClickListener
import `in`.calvirio.naijadiary.dm.data.model.ChatListData
import `in`.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract
import `in`.calvirio.naijadiary.dm.sharePost.viewHolders.ChatSendViewHolder

import javax.inject.Inject

/**
 * Sends a post into the user's chats: each chat row has a send button, and a chat the post was
 * sent to can be opened from its row. Started with the extras "post_id" and "referrer".
 */
class SharePostChatActivity : BaseDaggerActivity(), SharePostChatContract.View, ItemClickListener<ChatListData> {

    @Inject
    protected lateinit var mPresenter: SharePostChatContract.Presenter
    private val mHandler = Handler()
    private lateinit var mAdapter: ChatSendAdapter
    private lateinit var mScrollListener: ScrollListener
    private lateinit var mSwipeRefresh: SwipeRefreshLayout
    private lateinit var mErrorView: View
    private lateinit var mNoChatView: View
    private var referrer: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isLoggedIn()) {
            showLoginPageAndFinish()
            return
        }
        val postId = intent.getLongExtra("post_id", -1)
        referrer = intent.getStringExtra("referrer")
        // The view must be attached before the first page is asked for.
        mPresenter.takeView(this)
        mPresenter.setPostId(postId, referrer)
        setContentView(R.layout.activity_share_post_chat)
        setUpToolbar()
        setUpRecyclerView()
        mErrorView = findViewById(R.id.error_view)
        mNoChatView = findViewById(R.id.tv_no_chat)
        findViewById<View>(R.id.btn_error_view).setOnClickListener { refresh() }
        mSwipeRefresh = findViewById(R.id.swipe_refresh)
        mSwipeRefresh.setOnRefreshListener { refresh() }
        // Setting isRefreshing from code doesn't fire the listener, so the first fetch is started
        // by hand.
        mSwipeRefresh.isRefreshing = true
        mPresenter.fetchFreshChatList()
    }

    override fun onDestroy() {
        // Detach from the presenter before the activity is torn down.
        mPresenter.dropView()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(R.string.share_other)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setUpRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_chat)
        val layoutManager = LinearLayoutManager(this)
        mAdapter = ChatSendAdapter(this)
        mScrollListener = ScrollListener(layoutManager)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(mScrollListener)
        recyclerView.adapter = mAdapter
    }

    private fun refresh() {
        mErrorView.visibility = View.GONE
        mNoChatView.visibility = View.GONE
        mSwipeRefresh.isRefreshing = true
        mAdapter.clear()
        mScrollListener.reset()
        mPresenter.fetchFreshChatList()
    }

    override fun populateChatList(chats: List<ChatListData>) {
        mSwipeRefresh.isRefreshing = false
        mErrorView.visibility = View.GONE
        // Posted so the change does not run inside the scroll callback that asked for the page.
        mHandler.post {
            mAdapter.addData(chats)
            mNoChatView.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    override fun chatListFetchError(error: String?, isRefreshError: Boolean) {
        mSwipeRefresh.isRefreshing = false
        if (isRefreshError) {
            mErrorView.visibility = View.VISIBLE
        } else {
            CustomToast.makeText(this, error ?: getString(R.string.oopserror), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by a row: the send button of a chat not yet sent to sends the post, and the row of a
     * chat already sent to opens that chat.
     */
    override fun onItemClicked(item: ChatListData) {
        when (item.state) {
            ChatListData.STATE_NORMAL -> mPresenter.sendPostToChat(item)
            ChatListData.STATE_LOADED, ChatListData.STATE_ANIMATION_COMPLETED ->
                NavigationUtils.startChatActivity(this, item.chatId, "Share Post")
        }
    }

    override fun onPostSent(chat: ChatListData) {
        // Sent: the row shows the tick, then the forward icon.
        chat.state = ChatListData.STATE_LOADED
        mAdapter.notifyChat(chat)
    }

    override fun onPostSendError(chat: ChatListData, error: String?) {
        // Back to the send button, so the user can try again.
        chat.state = ChatListData.STATE_NORMAL
        mAdapter.notifyChat(chat)
        CustomToast.makeText(this, error ?: getString(R.string.oopserror), Toast.LENGTH_SHORT).show()
    }

    private inner class ScrollListener(llm: LinearLayoutManager) : EndlessRecyclerOnScrollListener(llm) {

        override fun onLoadMore(currentPage: Int) {
            mPresenter.fetchMoreChatList()
        }
    }

    /**
     * Rows of chats to send the post to, each drawn by ChatSendViewHolder from its state.
     */
    private class ChatSendAdapter(private val mListener: ItemClickListener<ChatListData>)
        : RecyclerView.Adapter<ChatSendViewHolder>() {

        private val mChats = ArrayList<ChatListData>()

        fun addData(chats: List<ChatListData>) {
            // A chat already listed is not added twice.
            val newChats = chats.filter { chat -> mChats.none { it.chatId == chat.chatId } }
            if (newChats.isNotEmpty()) {
                val start = mChats.size
                mChats.addAll(newChats)
                notifyItemRangeInserted(start, newChats.size)
            }
        }

        fun clear() {
            mChats.clear()
            notifyDataSetChanged()
        }

        fun notifyChat(chat: ChatListData) {
            val index = mChats.indexOfFirst { it.chatId == chat.chatId }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatSendViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_send, parent, false)
            return ChatSendViewHolder(view, mListener)
        }

        override fun onBindViewHolder(holder: ChatSendViewHolder, position: Int) {
            holder.setData(mChats[position])
        }

        override fun getItemCount(): Int = mChats.size
    }
}
