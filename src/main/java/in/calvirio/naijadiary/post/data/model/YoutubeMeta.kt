/*
 * Maps the JSON key id to a private, nullable videoId that defaults to null.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

data class YoutubeMeta(
    @SerializedName("id")
    private val videoId: String? = null
)
