/*
 * Request body that extends BaseRequestBody with one chatId field, sent under the JSON name
 * chatId.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ChatListDataRequest(
        @SerializedName("chatId")
        val chatId: String) : BaseRequestBody()
