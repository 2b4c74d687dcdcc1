package `in`.calvirio.naijadiary.dm.chat.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.dm.data.model.ChatFetchData
import `in`.calvirio.naijadiary.dm.data.model.ChatInitModel
import `in`.calvirio.naijadiary.dm.data.model.MessageModel
import `in`.calvirio.naijadiary.dm.data.model.MessageReport
import `in`.calvirio.naijadiary.post.data.model.PostLinkMeta
import `in`.calvirio.naijadiary.post.data.model.PostLinkMetaFetch

/**
 * Callbacks between the chat screen and its presenter.
 */
interface ChatContract {

    interface View : BaseView {

        fun setupChatView(model: ChatInitModel)

        fun chatSetupError(message: String?)

        fun chatFetchError(message: String?)

        /**
         * uploadingModal is nullable, so implementations must handle a retry view with no message
         * attached.
         */
        fun showRetryView(message: String?, uploadingModal: MessageModel?)

        fun populateChatSuggestion(posts: List<Post>)

        /**
         * messageReport is nullable, so implementations must accept a status update without a
         * report.
         */
        fun updateMyChatStatus(messageReport: MessageReport?)

        fun playSound(soundId: Int)

        fun addOldChatsOnTop(chats: List<MessageModel>)

        /**
         * A plain call passes false for scrollToBottom, isOnline and force.
         */
        fun addChatsOnBottom(chats: List<MessageModel>, scrollToBottom: Boolean = false, isOnline: Boolean = false, force: Boolean = false)

        fun getChatData(): List<MessageModel>

        fun addPostLinkMeta(linkMeta: PostLinkMeta)

        fun clearPostLink()

        fun showMediaPlayerError()

        fun onBlockResult(isSuccess: Boolean)

        fun onUnblockResult(isSuccess: Boolean)

        fun onRevealSuccess(isSuccess: Boolean)

        fun setRevealedProfile(user: User)

        fun notifyLinkDataFetched(linkMetaFetch: PostLinkMetaFetch)
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Overloaded by chat id. The other variant takes ChatFetchData.
         */
        fun fetchChatDetails(chatId: Long)

        /**
         * shouldPlaySound defaults to false, so callers must pass true to get a sound.
         */
        fun fetchChatDetails(chatData: ChatFetchData, shouldPlaySound: Boolean = false)

        fun checkContainsURL(text: String)

        fun postText(text: String)

        fun fetchChatPostSuggestionsRecentActivity()

        fun fetchChatPostSuggestionsGallery()

        fun getMyUserId(): Long

        fun fetchMoreChat()

        fun hideAllChatMessages(chatInitModel: ChatInitModel?)

        fun trackPostSharedInDM(postId: Long, source: String?)

        fun trackDMNotificationClicked(chatId: Long)

        fun unhideAllChatMessages(chatInitModel: ChatInitModel?)

        fun blockUser(chatInitModel: ChatInitModel?)

        fun startAudioRecording()

        fun stopAudioRecording()

        fun deleteAudioRecording()

        fun postAudio()

        fun unBlockUser(chatInitModel: ChatInitModel?)

        fun retryMessage(retryMessage: MessageModel)

        fun getReferrer(): String

        fun resetGallerySuggestOffset()

        fun revealProfile()

        /**
         * Defaults to true, so a call with no argument ignores the associated user.
         */
        fun clearNotificationData(ignoreAssociatedUser: Boolean = true)
    }

}
