/*
 * Carries the body for posting a comment, which Gson maps to short JSON keys on top of a shared
 * base request.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Only the first four fields are required; parentCommentId defaults to 0, type to 1, and both tag
 * fields to null.
 */
data class CommentPostRequest(
        @SerializedName("p")
        val postId: Long,
        @SerializedName("i")
        val tempId: Long,
        @SerializedName("pa")
        val postAuthorId: Long,
        @SerializedName("c")
        val body: String,
        @SerializedName("ri")
        val parentCommentId: Long = 0L,
        @SerializedName("t")
        val type: Int = 1,
        @SerializedName("rf")
        val referrer: String = "undefined",
        @SerializedName("encodedText")
        val encodedText: String? = null,
        @SerializedName("taggedUsers")
        val taggedUsers: List<Long>? = null
) : BaseRequestBody()
