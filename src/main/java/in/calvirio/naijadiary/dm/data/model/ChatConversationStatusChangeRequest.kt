/*
 * Gson request body for changing chat status, for a single chatId or a list of chatIds; every
 * field defaults to null, so callers set only what applies.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ChatConversationStatusChangeRequest(
    @SerializedName("currentStatus")
    val status: Int? = null,
    @SerializedName("chatId")
    val chatId: String? = null,
    @SerializedName("chatIds")
    val chatIdList: List<String>? = null
) : BaseRequestBody()
