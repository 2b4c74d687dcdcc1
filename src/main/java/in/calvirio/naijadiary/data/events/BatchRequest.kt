/*
 * Batch upload payload pairing a request body with user id, pass code and device id under Gson
 * keys.
 */
package `in`.calvirio.naijadiary.data.events

import com.google.gson.annotations.SerializedName

data class BatchRequest(
        @SerializedName("message") val batchRequestBody: BatchRequestBody,
        @SerializedName("userId") val userId: Long,
        @SerializedName("passCode") val userSecret: String,
        @SerializedName("deviceId") val deviceId: String
)
