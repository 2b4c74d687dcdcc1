/*
 * Maps a gallery payload: "d" and "m" stay raw JSON for later parsing, and offset defaults to
 * "-1".
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class GalleryFeedResponsePayload(
        @SerializedName("d") val data: JsonElement,
        @SerializedName("o") val offset: String ="-1",
        @SerializedName("m") val timeStampsInSec: JsonElement)
