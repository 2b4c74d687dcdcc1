/*
 * Request body, built on BaseRequestBody, that carries a post id and an optional comment id.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * commentId is sent under the JSON key commentNo and defaults to null.
 */
data class RemovePostTagRequest(
    @SerializedName("postId")
    private val postId: Long,
    @SerializedName("commentNo")
    var commentId: Long? = null
) : BaseRequestBody()
