package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.dm.data.model.UpdateChatListModel

import io.reactivex.functions.Function

object ChatListGrouper :
    Function<List<UpdateChatListModel>, Map<String, UpdateChatListModel>> {
    override fun apply(updates: List<UpdateChatListModel>): Map<String, UpdateChatListModel> {
        // Sorting is descending, so each chat's first entry has the latest lastMessageTimeInMs.
        // Preview, status, title and delivery status come from that entry. Unread counts sum only
        // entries without clearUnread: for 1, 2 and a cleared 5, the result is 3.
        return updates.sortedByDescending { it.lastMessageTimeInMs }.groupBy { it.chatId }.mapValues {
            val topItem = it.value.first()
            UpdateChatListModel(
                it.key,
                topItem.chatPreviewText,
                topItem.lastMessageTimeInMs,
                topItem.clearUnread,
                it.value.filter { !it.clearUnread }.map { it.increaseUnreadBy }.sum(),
                topItem.recipientId,
                topItem.chatStatus,
                topItem.chatTitle,
                topItem.chatProfileUrl,
                topItem.deliveryStatus
            )
        }
    }
}
