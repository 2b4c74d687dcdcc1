/*
 * Holds suggested posts with their post id and offset; posts is var, so it can be replaced after
 * parsing.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.post.Post

data class PostSuggestionResponsePayload(
    @SerializedName("p") val postId: Long,
    @SerializedName("o") val offset: String,
    @SerializedName("d") var posts: List<Post>)
