/*
 * Gson wrapper for a reply whose language data sits under "payload".
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class LanguageListOrderResponsePayload(
    @SerializedName("payload")
    val payload: LanguageListOrderResponse
)
