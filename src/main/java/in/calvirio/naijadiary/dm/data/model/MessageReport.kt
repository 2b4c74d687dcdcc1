/*
 * Status update for one message in one chat.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MessageReport(
    @SerializedName("chatId")
    val chatId: String,

    @Expose
    @SerializedName("messageId")
    var messageId: String,

    @SerializedName("status")
    var messageStatus: Int
) {
    /**
     * Declared outside the constructor, so data-class equals and hashCode ignore it.
     */
    var tempMessageId: String? = null
}
