/*
 * Integer codes for a comment's state: published, waiting or failed.
 */
package `in`.calvirio.naijadiary.comment.data

object CommentState {
    const val COMMENT_STATE_PUBLISHED = 0
    const val COMMENT_STATE_WAITING = 1
    const val COMMENT_STATE_FAILED = 2

}
