/*
 * Gson envelope for a conversation reply, where err holds an error string and res holds the chat
 * payload, and either may be null.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatConversationResponse(
    @Expose
    @SerializedName("err")
    val err: String?,
    @Expose
    @SerializedName("res")
    val res: ChatResponse?
)
