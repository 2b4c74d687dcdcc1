/*
 * Gson shape of the reply to posting a comment, with the comment data under "payload".
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

data class CommentPostServerResponse(@SerializedName("payload") val payload: CommentPostPayload?)
