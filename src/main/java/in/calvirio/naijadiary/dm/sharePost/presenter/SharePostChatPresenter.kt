package `in`.calvirio.naijadiary.dm.sharePost.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ChatInitModel
import `in`.calvirio.naijadiary.dm.data.model.ChatListData
import `in`.calvirio.naijadiary.dm.data.model.MessageModel
import `in`.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Lists the user's known chats page by page and sends the post's share link into a chat as a text
 * message.
 */
class SharePostChatPresenter @Inject constructor(
        private val mDMRepository: DMRepository,
        private val mSchedulerProvider: SchedulerProvider,
        private val mTracker: ScreenTracker
) : BasePresenter2<SharePostChatContract.View>(), SharePostChatContract.Presenter {

    private var postId: Long = -1
    private var referrer: String? = null
    /**
     * The post to share, read once from the stored post (or the server).
     */
    private var post: Single<Post>? = null
    /**
     * Paging cursor. Null before the first page and when the server gives no further offset.
     */
    private var currentOffset: String? = null
    private var isFetching = false
    private var fetchDisposable: Disposable? = null

    override fun setPostId(postId: Long, referrer: String?) {
        this.postId = postId
        this.referrer = referrer
        post = mDMRepository.getPost(postId).cache()
    }

    override fun fetchFreshChatList() {
        // Starts again from the first page.
        currentOffset = null
        fetchChatList(true)
    }

    override fun fetchMoreChatList() {
        // Without a cursor there is nothing more to load. An empty page still answers the view.
        if (currentOffset == null) {
            mView?.populateChatList(ArrayList())
            return
        }
        fetchChatList(false)
    }

    private fun fetchChatList(fresh: Boolean) {
        if (isFetching) {
            if (!fresh) {
                return
            }
            // A fresh list replaces the page still on its way.
            fetchDisposable?.dispose()
        }
        isFetching = true
        mCompositeDisposable.add(mDMRepository.getKnownChatList(currentOffset)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ response ->
                    isFetching = false
                    // The same cursor back (or none) means the list is complete.
                    currentOffset = if (response.offset == currentOffset) null else response.offset
                    mView?.populateChatList(response.chatList)
                }, { e ->
                    isFetching = false
                    e.printStackTrace()
                    handleError(e)
                    mView?.chatListFetchError(e.message, fresh)
                }).also { fetchDisposable = it })
    }

    override fun sendPostToChat(chat: ChatListData) {
        val postSingle = post ?: return
        val chatId = chat.chatId
        mCompositeDisposable.add(postSingle
                .map { sharedPost ->
                    MessageModel(
                            authorId = mDMRepository.loggedInUserId,
                            messageType = "text",
                            messageStatus = ChatUtils.MESSAGE_STATUS_SENDING,
                            timeStampInMillis = System.currentTimeMillis(),
                            textBody = PostUtils.getPostShareUrl(sharedPost),
                            chatId = chatId,
                            tempMessageId = ChatUtils.getTmpMessageId()
                    ).apply {
                        // Lets the repository move the chat to the top of the chat list.
                        chatInitModel = ChatInitModel(chatId, chat.chatStatus)
                    }
                }
                .flatMap { mDMRepository.postMessageToServer(it) }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ response ->
                    if (response.data != null) {
                        mTracker.postSharedInDM(chatId, postId)
                        mView?.onPostSent(chat)
                    } else {
                        mView?.onPostSendError(chat, response.err)
                    }
                }, { e ->
                    e.printStackTrace()
                    handleError(e)
                    mView?.onPostSendError(chat, e.message)
                }))
    }
}
