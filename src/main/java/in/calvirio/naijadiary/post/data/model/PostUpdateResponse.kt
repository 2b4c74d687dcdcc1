/*
 * Wraps a single Long postId value in a plain data class.
 */
package `in`.calvirio.naijadiary.post.data.model

data class PostUpdateResponse(
    val postId: Long
)
