/*
 * Request body built on BaseRequestBody that sends user ids under the "data" key.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * When a caller omits follow, it is sent as 1.
 */
data class FollowersListRequest(
    @SerializedName("data")
    var userIds: List<Long>,
    @SerializedName("follow")
    var follow: Int = 1
) : BaseRequestBody()
