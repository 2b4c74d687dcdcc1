/*
 * Request body for subscribing to a post's comments. It sends the post id as p and the default
 * type 7 as t.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class SubscribeRequest(@SerializedName("p") val postId: Long,
                            @SerializedName("t") val type: Int = 7) : BaseRequestBody()
