/*
 * Response envelope whose JSON "payload" object is parsed into DeactivateResponsePayload.
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

data class DeactivateResponse(@SerializedName("payload") val payload: DeactivateResponsePayload)
