/*
 * Result of a comment fetch: the comments, plus a flag for more.
 */
package `in`.calvirio.naijadiary.comment.data

data class CommentFetchResponse(
    val moreComments: Boolean,
    val comments: List<CommentModel>
)
