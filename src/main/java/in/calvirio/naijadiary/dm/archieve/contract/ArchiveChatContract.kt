/*
 * Pairs a view and presenter for archived chats: the view shows pages of ChatListData, drops a
 * chat by id and clears its selection, while the presenter pages through archived chats and tracks
 * those picked for unhiding.
 */
package `in`.calvirio.naijadiary.dm.archieve.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.dm.data.model.ChatListData

interface ArchiveChatContract {

    interface View : BaseView {

        fun populateChatList(chats: List<ChatListData>)
        fun chatListFetchError(error: String?, isRefresherror: Boolean)
        fun removeChatListData(chatId: String)
        fun clearSelectedChatList()

    }

    interface Presenter : MvpPresenter<View> {

        fun fetchFreshChatConversations()
        fun fetchMoreChatConversations()

        fun addOrRemoveNewChatConversationToRemove(model: ChatListData)
        fun unhideChats()
        fun getChatListToRemove(): Set<String>
        fun clearChatConversationToRemove()

    }

}
