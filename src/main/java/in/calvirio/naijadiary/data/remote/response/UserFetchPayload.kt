/*
 * Gson model whose "d" field holds the fetched User.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.user.User

data class UserFetchPayload(
    @SerializedName("d") val user: User
)
