/*
 * Converts messages between the app's MessageModel and the stored MessgeEntity, and builds the
 * preview text shown for a message.
 */
package `in`.calvirio.naijadiary.dm.data.model

import android.content.Context

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.dm.MessgeEntity

fun MessageModel.toDBEntity(): MessgeEntity {
    // The entity is created empty and then filled one field at a time, so a field added to both
    // types has to be copied here by hand.
    val messgeEntity = MessgeEntity()
    messgeEntity.messageId = this.messageId
    messgeEntity.authorId = this.authorId
    messgeEntity.messageType = this.messageType
    messgeEntity.messageStatus = this.messageStatus
    messgeEntity.timeStampInMillis = this.timeStampInMillis
    messgeEntity.textBody = this.textBody
    messgeEntity.audioUrl = this.audioUrl
    // A null audio length is stored as 0, so a message read back from the database has 0 rather
    // than null.
    messgeEntity.audioLengthInMillis = this.audioLengthInMillis ?: 0L
    messgeEntity.dateString = this.dateString
    messgeEntity.chatId = this.chatId
    return messgeEntity

}

fun MessgeEntity.toMessageModal(): MessageModel {
    // messageId is passed by position, so it has to stay the first constructor parameter.
    return MessageModel(
        this.messageId,
        authorId = this.authorId,
        messageType = this.messageType,
        messageStatus = this.messageStatus,
        timeStampInMillis = this.timeStampInMillis,
        textBody = this.textBody,
        audioUrl = this.audioUrl,
        audioLengthInMillis = this.audioLengthInMillis,
        chatId = this.chatId,
        dateString = this.dateString
    )
}

fun MessageModel.getPreviewText(context: Context): String {
    // An audio message shows a fixed localized label, and any other type shows its text, or an
    // empty string when it has none.
    if (messageType == "audio") {
        return context.getString(R.string.audio_message)
    }
    return textBody ?: ""
}
