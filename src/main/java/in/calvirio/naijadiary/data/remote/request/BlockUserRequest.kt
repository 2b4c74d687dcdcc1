/*
 * Request body sending a user id, an integer block value and a referrer, which Gson writes as b, t
 * and referrer.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class BlockUserRequest(
        @SerializedName("b")
        val userId: Long,
        @SerializedName("t")
        val block: Int,
        @SerializedName("referrer")
        val referrer: String
) : BaseRequestBody()
