/*
 * Gson reads a comment-post response, mapping short keys ss and m to readable fields.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

data class CommentPostPayload(
        @SerializedName("ss")
        val success: Int,
        @SerializedName("m")
        val comment: CommentData?
)
