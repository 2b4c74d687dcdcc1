/*
 * Holds a list of posts together with a nullable offset string.
 */
package `in`.calvirio.naijadiary.post.data.model

import `in`.calvirio.naijadiary.common.dao.post.Post

data class PostSuggestions(
    val postList: List<Post>,
    val offset: String?
)
