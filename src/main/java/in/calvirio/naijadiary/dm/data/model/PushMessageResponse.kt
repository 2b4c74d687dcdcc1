/*
 * Gson model for a pushed message: the "mt" key gives its type, and the message, report, chat
 * data, reveal data and close notice are each nullable and read from their own keys.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class PushMessageResponse(

        @SerializedName("mt") val messageType: String,
        @SerializedName("message") val message: MessageModel?,
        @SerializedName("report") val report: MessageReport?,
        @SerializedName("chatData") val chatData: ChatListData?,
        @SerializedName("revealData") val revealData: ShakeChatRevealResponsePayload?,
        @SerializedName("shakeNChatClose") val shakeNChatClose: ShakeNChatClose?
)
