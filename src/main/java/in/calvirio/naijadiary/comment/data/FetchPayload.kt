/*
 * One fetched page: the isMore flag, the comments under d and the user data under a.
 */
package `in`.calvirio.naijadiary.comment.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class FetchPayload(@SerializedName("isMore") val seeMore : Int,
                        @SerializedName("d") val commentList: List<CommentData>,
                        @SerializedName("a") val userData : JsonElement)
