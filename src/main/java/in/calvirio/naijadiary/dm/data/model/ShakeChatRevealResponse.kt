/*
 * Gson envelope for a reveal reply: a nullable "err" string and a non-null "res" payload.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ShakeChatRevealResponse(
        @SerializedName("err") val error: String?,
        @SerializedName("res") val res: ShakeChatRevealResponsePayload
)
