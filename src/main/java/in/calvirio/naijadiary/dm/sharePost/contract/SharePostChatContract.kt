package `in`.calvirio.naijadiary.dm.sharePost.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.dm.data.model.ChatListData

/**
 * Screen that sends one post's link into the user's chats, one chat at a time, from a paged list
 * of known chats.
 */
interface SharePostChatContract {

    interface View : BaseView {

        /**
         * One page of chats; an empty page means there is nothing more to load.
         */
        fun populateChatList(chats: List<ChatListData>)

        /**
         * isRefreshError is true when a fresh fetch failed and false when loading more failed.
         */
        fun chatListFetchError(error: String?, isRefreshError: Boolean)

        fun onPostSent(chat: ChatListData)

        fun onPostSendError(chat: ChatListData, error: String?)
    }

    interface Presenter : MvpPresenter<View> {

        fun setPostId(postId: Long, referrer: String?)

        fun fetchFreshChatList()

        fun fetchMoreChatList()

        fun sendPostToChat(chat: ChatListData)
    }
}
