/*
 * Gson payload of a reveal result: a message and chat ID, a nullable user read from "userInfo", a
 * nullable new chat ID and an integer reveal status.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.user.User

data class ShakeChatRevealResponsePayload(
        @SerializedName("message") val message: String,
        @SerializedName("chatId") val chatId: String,
        @SerializedName("userInfo") val user: User?,
        @SerializedName("newChatId") val newChatId: String?,
        @SerializedName("revealStatus")  val revealStatus: Int
)
