/*
 * Request body carrying one chat ID under the "chatId" key; it extends BaseRequestBody.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ShakeChatRevealRequest(
        @SerializedName("chatId")
        val chatId: String
) : BaseRequestBody()
