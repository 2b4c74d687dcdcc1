/*
 * Holds the ad settings from the mi_data JSON block, each with a default for when its key is
 * missing.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class MiData(
    @SerializedName("adConfig") var config: String? = null,
    @SerializedName("adDisplayOffset") val offsetInDays: Long = 30,
    @SerializedName("adStartOffset") val adStartOffset: Int = 3,
    @SerializedName("adRepeat") val adRepeat: Int = 10
)
