/*
 * Gson envelope pairing a nullable "res" chat payload with a nullable "err" string.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ShakeChatResponseBody(
        @SerializedName("res")
        val payload: ShakeChatResponse?,
        @SerializedName("err")
        val error: String?
)
