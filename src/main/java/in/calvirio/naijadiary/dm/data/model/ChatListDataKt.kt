/*
 * Converts chat rows between server data, partial updates and stored entities. update merges a
 * change into a matching row, createChatData builds a row only from a complete update, and
 * toDBEntity and toChatListData map rows to and from ChatListEntity.
 */
@file:JvmName("ChatListDataKt")

package `in`.calvirio.naijadiary.dm.data.model

import `in`.calvirio.naijadiary.common.dao.dm.ChatListEntity
import `in`.calvirio.naijadiary.dm.chat.ChatUtils

fun ChatListData.update(model: UpdateChatListModel?) {
    // A null model, or one for a different chat, is ignored; null preview or time values keep the
    // current ones.
    if (model != null && this.chatId == model.chatId) {
        model.chatPreviewText?.let { this.chatPreviewText = it }
        model.lastMessageTimeInMs?.let { this.lastMessageTimeInMs = it }
        // With 3 unread and increaseUnreadBy 2 the count becomes 5, or 0 when clearUnread is set.
        if (model.clearUnread) {
            this.numUnreadMessage = 0
        } else {
            this.numUnreadMessage += model.increaseUnreadBy
        }
        // This is copied even when null, so a null status replaces the current one.
        this.deliveryStatus = model.deliveryStatus
    }
}

fun UpdateChatListModel.createChatData(): ChatListData? {
    return if (this.recipientId == null || this.chatStatus == null ||
            this.chatTitle == null || this.chatProfileUrl == null ||
            this.chatPreviewText == null || this.lastMessageTimeInMs == null) {
        null
    } else {
        // The new row's unread count starts at increaseUnreadBy.
        ChatListData(chatId, chatStatus, recipientId, chatTitle, chatPreviewText, chatProfileUrl, lastMessageTimeInMs,
                increaseUnreadBy, deliveryStatus)
    }
}

/**
 * Any listType other than the four named ones is stored as blocked; isLongPressed and state are
 * not stored, so toChatListData gives back their defaults.
 */
fun ChatListData.toDBEntity(listType: String, lastOffset: String? = null): ChatListEntity {
    return ChatListEntity().apply {
        chatId = this@toDBEntity.chatId
        chatPreviewText = this@toDBEntity.chatPreviewText
        chatProfileUrl = this@toDBEntity.chatProfileUrl
        chatTitle = this@toDBEntity.chatTitle
        lastMessageTimeInMs = this@toDBEntity.lastMessageTimeInMs
        numUnreadMessage = this@toDBEntity.numUnreadMessage
        recipientId = this@toDBEntity.recipientId
        this.listType = listType
        this.lastOffset = lastOffset
        // Stored status comes from listType, not from this object's chatStatus.
        this.chatStatus = when (listType) {
            "knownList" -> ChatUtils.CHAT_STATUS_KNOWN
            "unknownList" -> ChatUtils.CHAT_STATUS_UNKNOWN
            "blockedList" -> ChatUtils.CHAT_STATUS_BLOCKED
            "archivedList" -> ChatUtils.CHAT_STATUS_ARCHIVED
            else -> ChatUtils.CHAT_STATUS_BLOCKED
        }
        this.deliveryStatus = this@toDBEntity.deliveryStatus
    }
}

fun ChatListEntity.toChatListData(): ChatListData {
    return ChatListData(chatId, chatStatus, recipientId, chatTitle, chatPreviewText, chatProfileUrl, lastMessageTimeInMs,
            numUnreadMessage, deliveryStatus)
}
