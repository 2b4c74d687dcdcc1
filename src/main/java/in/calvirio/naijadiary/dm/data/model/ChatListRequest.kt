/*
 * Request body extending BaseRequestBody with an offset that may be null, a knownChat flag and a
 * hideChatList flag that defaults to null.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ChatListRequest(
        @SerializedName("offset")
        val offset: String?,
        @SerializedName("knownChat")
        val knownChat: Boolean,
        @SerializedName("hideChatList")
        val hideChatList: Boolean? = null) : BaseRequestBody()
