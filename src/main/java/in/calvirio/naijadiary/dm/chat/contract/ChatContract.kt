/*
 * Declares the contract for a single chat conversation screen. The presenter loads chat details by
 * profile id or by ChatFetchData, pages in older messages, sends text, audio and retries, fetches
 * post suggestions from recent activity or the gallery, and handles hiding, blocking, revealing
 * and notification data. The view receives results through setup, add-on-top and add-on-bottom
 * callbacks and error or result flags, and returns its current messages through getChatData.
 */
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

interface ChatContract {

    interface View : BaseView {

        fun setupChatView(model: ChatInitModel)

        fun chatSetupError(message: String?)

        fun chatFetchError(message: String?)

        /**
         * uploadingModal is nullable, so a retry view can be shown without a message to resend.
         */
        fun showRetryView(message: String?, uploadingModal: MessageModel?)

        fun populateChatSuggestion(posts: List<Post>)

        /**
         * Takes a nullable MessageReport, so implementations must handle a missing report.
         */
        fun updateMyChatStatus(messageReport: MessageReport?)

        fun playSound(soundId: Int)

        fun addOldChatsOnTop(chats: List<MessageModel>)

        /**
         * A plain call passes false for addAllMessages, scrollToBottom and isOtherUserExited.
         */
        fun addChatsOnBottom(chats: List<MessageModel>, addAllMessages: Boolean = false, scrollToBottom: Boolean = false, isOtherUserExited: Boolean = false)

        /**
         * The only View method that returns data, letting the presenter read the messages the view
         * currently holds.
         */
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
         * Overloaded by profile id. The other variant takes ChatFetchData.
         */
        fun fetchChatDetails(profileId: Long)

        /**
         * onReconnect defaults to false, so callers must pass true for a reconnect fetch.
         */
        fun fetchChatDetails(chatData: ChatFetchData, onReconnect: Boolean = false)

        fun checkContainsURL(text: String)

        fun postText(text: String)

        fun fetchChatPostSuggestionsRecentActivity()

        fun fetchChatPostSuggestionsGallery()

        fun getMyUserId(): Long

        fun fetchMoreChat()

        /**
         * hideAllChatMessages, unhideAllChatMessages, blockUser and unBlockUser all accept a null
         * ChatInitModel, so each implementation must cope with a null model.
         */
        fun hideAllChatMessages(chatInitModel: ChatInitModel?)

        fun trackPostSharedInDM(postId: Long, source: String?)

        fun trackDMNotificationClicked(notificationId: Long)

        fun unhideAllChatMessages(chatInitModel: ChatInitModel?)

        fun blockUser(chatInitModel: ChatInitModel?)

        fun startAudioRecording()

        fun stopAudioRecording()

        fun deleteAudioRecording()

        fun postAudio()

        fun unBlockUser(chatInitModel: ChatInitModel?)

        fun retryMessage(retryMessage: MessageModel)

        /**
         * Returns a non-null String, unlike the nullable source passed to trackPostSharedInDM.
         */
        fun getReferrer(): String

        fun resetGallerySuggestOffset()

        fun revealProfile()

        /**
         * Defaults to true, so a call with no argument clears all DM notification data.
         */
        fun clearNotificationData(isSummary: Boolean = true)
    }

}
