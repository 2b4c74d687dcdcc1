/*
 * Maps JSON key "h" to handle and "s" to success, with defaults of null and 0.
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

data class HandleChangePayload(@SerializedName("h") val handle: String? = null, @SerializedName("s") val success: Int = 0)
