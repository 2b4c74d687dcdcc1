/*
 * Request body for fetching a page of a post's comments from offset, serialized with one-letter
 * keys. Unless given, type is 2 and limit is 20.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class CommentFetchRequest(
    @SerializedName("p")
    val postId: Long,

    @SerializedName("i")
    val offset: Long,

    @SerializedName("t")
    val type: Int = 2,

    @SerializedName("l")
    val limit: Int = 20

) : BaseRequestBody()
