/*
 * Describes one chat row as Gson reads it from the server, with a JSON name on each field; the two
 * transient fields hold screen state that Gson skips and that starts at its defaults.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ChatListData(
        @SerializedName("chatId")
        val chatId: String,
        @SerializedName("chatStatus")
        val chatStatus: Int,
        @SerializedName("chatee")
        val recipientId: Long,
        @SerializedName("chatTitle")
        val chatTitle: String,
        @SerializedName("chatPreviewText")
        var chatPreviewText: String?,
        @SerializedName("chatProfileUrl")
        val chatProfileUrl: String,
        @SerializedName("lastMessageTimeInMs")
        var lastMessageTimeInMs: Long,
        @SerializedName("numUnreadMessage")
        var numUnreadMessage: Int,
        @SerializedName("deliveryStatus")
        var deliveryStatus: Int? = null,

        //Properties not from server.
        @Transient
        var isLongPressed: Boolean = false,
        @Transient
        var state: Int = STATE_NORMAL) {
    /**
     * These are the values for the state field; a new object starts at STATE_NORMAL.
     */
    companion object {
        const val STATE_NORMAL = 0
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
        const val STATE_ANIMATION_COMPLETED = 3
    }
}
