/*
 * Gson model for an audio upload reply, which reads the uploaded audio's URL from the "results"
 * field.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class AudioUploadResponse(
    @SerializedName("results")
    val audioUrl: String
)
