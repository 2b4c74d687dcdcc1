package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Request to fetch gallery data, it has the offset
 */


data class GalleryFeedRequest(
        @SerializedName("o") val offset: String): BaseRequestBody()
