/*
 * Pairs a device id with a request body, which Gson writes as deviceId and message.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class BasePreloginRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("message")
    val message: BaseRequestBody
)
