/*
 * Request body that serializes a post id and a type, which defaults to 8, under the short JSON
 * keys "p" and "t".
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class UnSubscribeRequest(
        @SerializedName("p") val postId: Long,
        @SerializedName("t") val type:Int = 8): BaseRequestBody()
