package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response data which we got
 */


data class GalleryFeedResponse(
        @SerializedName("payload") val payload: GalleryFeedResponsePayload)
