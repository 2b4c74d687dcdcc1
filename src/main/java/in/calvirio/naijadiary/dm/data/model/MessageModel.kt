/*
 * Describes one chat message as Gson maps it to and from JSON keys. It also holds local-only
 * fields for audio playback, display and link previews; these are marked transient, so Gson leaves
 * them out of JSON. The companion factory builds a new outgoing text message before the server has
 * given it an id.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.post.data.model.PostLinkMeta

/**
 * messageId, audioUrl, chatId and messageStatus are var, so they can change after construction;
 * chatType is "dm" unless a caller passes another value.
 */
data class MessageModel(
    @Expose
    @SerializedName("messageId")
    var messageId: String? = null,

    @SerializedName(value = "chatType")
    val chatType: String? = "dm",

    @SerializedName(value = "tempMessageId")
    val tempMessageId: String? = null,

    @Expose
    @SerializedName("authorId")
    val authorId: Long,

    @Expose
    @SerializedName("type")
    val messageType: String,

    @SerializedName("status")
    var messageStatus: Int,

    @SerializedName("createdOn")
    val timeStampInMillis: Long,

    @Expose
    @SerializedName("text")
    val textBody: String? = null,

    @Expose
    @SerializedName("audioUrl")
    var audioUrl: String? = null,

    @SerializedName("audioLength")
    val audioLengthInMillis: Long? = null,

    @SerializedName("chatId")
    var chatId: String? = null,

    @Transient
    var audioLocalFilePath: String? = null,

    @Transient
    var audioStartTime: Int = 0,

    @Transient
    var isSeeMore: Boolean = false,

    @Transient
    var chatInitModel: ChatInitModel? = null,

    @Transient
    var infoMessageType: String? = null,

    @Transient
    val dateString: String? = null,

    @Transient
    var linkMeta: PostLinkMeta? = null

) : BaseRequestBody() {
    companion object {
        /**
         * Builds an unsent text message: messageId stays null, status is MESSAGE_STATUS_SENDING,
         * the timestamp is the current clock, tempMessageId comes from ChatUtils, and the chat
         * type and chat id are copied from chatFetchData.
         */
        fun getMessageModelFromText(
            text: String,
            userId: Long,
            chatFetchData: ChatFetchData
        ) =
            MessageModel(
                chatType = chatFetchData.fetchType,
                messageId = null,
                authorId = userId,
                messageStatus = ChatUtils.MESSAGE_STATUS_SENDING,
                messageType = "text",
                timeStampInMillis = System.currentTimeMillis(),
                textBody = text,
                chatId = chatFetchData.chatId,
                tempMessageId = ChatUtils.getTmpMessageId()
            )
    }
}
