/*
 * Carries the device, version, user and passcode values sent when requesting the login config.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.MyApplication

/**
 * Only miApp has a default, read from MyApplication.MI_APP whenever an instance is built without
 * it.
 */
data class LoginConfigRequest(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("appVersion") val appVersion: Int,
        @SerializedName("userId") val userId: Long,
        @SerializedName("passCode") val passCode: String,
        @SerializedName("mi_app") val miApp: Boolean = MyApplication.MI_APP
)
