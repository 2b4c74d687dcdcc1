/*
 * Event carrying the comment model whose deletion has just succeeded.
 */
package `in`.calvirio.naijadiary.comment.commentInfo

import `in`.calvirio.naijadiary.comment.data.CommentModel

data class CommentDeleteEvent(val commentModel: CommentModel)
