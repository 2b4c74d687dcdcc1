/*
 * Describes one change to a chat list entry identified by chatId. Every other field defaults to
 * null, false or zero, so a caller can set only the fields it changes.
 */
package `in`.calvirio.naijadiary.dm.data.model

data class UpdateChatListModel(
    val chatId: String,
    val chatPreviewText: String? = null,
    val lastMessageTimeInMs: Long? = null,
    val clearUnread: Boolean = false,
    var increaseUnreadBy: Int = 0,
    val recipientId: Long? = null,
    val chatStatus: Int? = null,
    val chatTitle: String? = null,
    val chatProfileUrl: String? = null,
    var deliveryStatus: Int? = null,
    val isDeleted: Boolean = false
)
