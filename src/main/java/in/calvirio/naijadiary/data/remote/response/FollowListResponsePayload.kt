/*
 * Gson model of a follow-list reply. Its one-letter JSON keys map to readable fields, and the user
 * list arrives already parsed into User objects.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.user.User

data class FollowListResponsePayload(
    @SerializedName("u")
    var userId:Long,
    @SerializedName("f")
    var isFollower: Int,
    @SerializedName("s")
    var startFrom:String,
    @SerializedName("d")
    var userList: List<User>,
    @SerializedName("i")
    var error:String?
)
