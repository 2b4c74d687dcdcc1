/*
 * Builds the suggestion request body from post and tag ids; offset and type default to null while
 * isFeed defaults to false, and private fields hide them from callers.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class PostSuggestionRequest(
        @SerializedName("p") private val postId: Long,
        @SerializedName("t") private val tagId: Long,
        @SerializedName("o") private val offset: String? = null,
        @SerializedName("type") private val type: String? = null,
        @SerializedName("feed") private val isFeed: Boolean? = false

): BaseRequestBody()
