/*
 * Read-only dialog settings: title, description, button label, a blocking flag and an action kept
 * as raw JSON.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class DialogConfig(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("action") val action: JsonElement,
        @SerializedName("button") val button: String,
        @SerializedName("blocking") val blocking: Boolean)
