/*
 * Request body sending a user id, an integer follow value, a startFrom string and the caller's own
 * language as u, f, sf and l.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class FollowListRequest(
        @SerializedName("u")
        var userId: Long,
        @SerializedName("f")
        var follow: Int,
        @SerializedName("sf")
        var startFrom: String,
        @SerializedName("l")
        var selfUserLanguage: String
) : BaseRequestBody()
