/*
 * Unwraps a single Post stored under the short JSON key d.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.post.Post

data class PostFetchPayload(
        @SerializedName("d") val post: Post
)
