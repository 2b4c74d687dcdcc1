/*
 * Gson request body for fetching a chat conversation, serialized under the listed JSON names and
 * extending BaseRequestBody.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Every field except sendUser may be null, and how Gson writes a null depends on its
 * configuration.
 */
data class ChatConversationRequest(
    @SerializedName("chatId")
    val chatId: String?,
    @SerializedName("chatType")
    val chatType: String?,
    @SerializedName("profileId")
    val profileId: Long?,
    @SerializedName("startFrom")
    val startFrom: String?,
    @SerializedName("sendUser")
    val sendUser: Boolean
) : BaseRequestBody()
