/*
 * Maps the short JSON keys "s" and "e"; the constructor defaults are success 0 and error null.
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

data class DeactivateResponsePayload(@SerializedName("s") val success: Int = 0, @SerializedName("e") val error: String? = null)
