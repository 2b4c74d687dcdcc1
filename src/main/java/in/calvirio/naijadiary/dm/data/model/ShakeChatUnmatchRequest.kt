/*
 * Request body sending a chat ID and a referrer string under "chatId" and "referrer"; it extends
 * BaseRequestBody.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ShakeChatUnmatchRequest(
        @SerializedName("chatId")
        val chatId: String,
        @SerializedName("referrer")
        val referrer: String
) : BaseRequestBody()
