/*
 * Response envelope whose JSON "payload" object is parsed into HandleChangePayload.
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

data class HandleChangeResponse(@SerializedName("payload") val payload: HandleChangePayload)
