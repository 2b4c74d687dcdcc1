/*
 * Request body built on BaseRequestBody that carries a device id string and an integer app
 * version.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class LanguageListRequest (

    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("appVersion")
    val appVersion: Int
): BaseRequestBody()
