/*
 * Wraps the comment returned after posting; that comment may be null.
 */
package `in`.calvirio.naijadiary.comment.data

data class CommentPostResponse(val comment: CommentModel?)
