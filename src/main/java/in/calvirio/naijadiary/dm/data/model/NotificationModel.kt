/*
 * Plain holder for a chat notification's text, image, chat id and unread count.
 */
package `in`.calvirio.naijadiary.dm.data.model

data class NotificationModel(
    val title: String,
    val body: String,
    val imageUrl: String,
    val chatId: String,
    val numUnread: Int
)
