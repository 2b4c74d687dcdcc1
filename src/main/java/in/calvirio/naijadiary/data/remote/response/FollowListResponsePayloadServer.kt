/*
 * Gson model with the same one-letter keys as FollowListResponsePayload.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Here "d" stays a raw JsonElement, so the user list is left unparsed at this stage.
 */
data class FollowListResponsePayloadServer(
    @SerializedName("u")
    var userId:Long,
    @SerializedName("f")
    var isFollower: Int,
    @SerializedName("s")
    var startFrom:String,
    @SerializedName("d")
    var userList: JsonElement,
    @SerializedName("i")
    var error:String?
)
