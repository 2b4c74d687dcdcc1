/*
 * Request body for reporting a comment. It sends the post id as p, the comment id as c and the
 * default type 9 as t.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ReportCommentRequest(@SerializedName("p") val postId: Long,
                                @SerializedName("c") val commentId: Long,
                                @SerializedName("t") val type: Int = 9) : BaseRequestBody()
