package `in`.calvirio.naijadiary.data.events

import com.google.gson.annotations.SerializedName

/**
 * View event for a post.
 *
 * @param meta metadata
 */
data class PostViewData(
    @SerializedName("p") val postId: Long,
    @SerializedName("r") val referrer: String,
    @SerializedName("t") val timeInMs: Long,
    @SerializedName("pi") val packetId: Long,
    @SerializedName("postType") val postType: String,
    @SerializedName("viewCount") val viewCount: Long,
    @SerializedName("lang") val language: String,
    @SerializedName("meta") val meta: String? = null
) :
    BaseEventEntity("viewEvent")
