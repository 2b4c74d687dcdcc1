/*
 * Gson model holding one chat ID, read from the "chatId" key.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ShakeChatResponse(
        @SerializedName("chatId") val chatId: String
)
