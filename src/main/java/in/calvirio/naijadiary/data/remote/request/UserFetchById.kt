/*
 * Request body carrying a user id under the key a.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class UserFetchById(@SerializedName("a")
                         val userId: Long
) : BaseRequestBody() {
    /**
     * Always 1, and serialized as t.
     */
    @SerializedName("t")
    val t: Int = 1
}
