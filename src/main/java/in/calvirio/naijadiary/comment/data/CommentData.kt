/*
 * Gson-mapped form of one comment as the server sends it. The short JSON keys are bound to
 * readable field names through SerializedName on the backing fields.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.TagUser
import `in`.calvirio.naijadiary.common.dao.user.User

/**
 * replyComment nests another CommentData, so a reply can carry its parent inline. The last four
 * fields are nullable and default to null.
 */
data class CommentData(

    @field:SerializedName("p")
    val postId: Long,

    @field:SerializedName("c")
    val commentId: Long,

    /**
     * Comment created time in seconds.
     */
    @field:SerializedName("t")
    val createdOnInSec: Long,

    @field:SerializedName("m")
    val textBody: String,

    @field:SerializedName("h")
    val commentHidden: Int,

    @field:SerializedName("rr")
    val reportedByMe: Int,

    @field:SerializedName("a")
    val authorId: Long,

    @field:SerializedName("ri")
    val replyParentId: Long,

    @field:SerializedName("rc")
    val replyComment: CommentData? = null,


    @field:SerializedName("ru")
    val replyUser: User? = null,

    @field:SerializedName("encodedText")
    val encodedText: String? = null,

    @field:SerializedName("taggedUsers")
    val taggedUsers: List<TagUser>? = null
)
