/*
 * Request body, built on BaseRequestBody, that sends a language, a count and a liveStatus value.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * liveStatus defaults to 1, and language goes out under the JSON key lang.
 */
data class TagTrendingRequest(
    @SerializedName("lang")
    val language: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("liveStatus")
    val liveStatus: Int = 1
) : BaseRequestBody()
