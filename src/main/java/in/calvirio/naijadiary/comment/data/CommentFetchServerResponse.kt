/*
 * Wraps the server's fetch reply, whose content sits under payload.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

data class CommentFetchServerResponse(
    @SerializedName("payload")
    val payload: FetchPayload
)
