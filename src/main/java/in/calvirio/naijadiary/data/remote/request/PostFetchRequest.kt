/*
 * Request body naming a post id and an optional referrer.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class PostFetchRequest(
        @SerializedName("p")
        val postId: Long,
        @SerializedName("referrer")
        val referrer: String? = null
) : BaseRequestBody() {

    /**
     * Stays 0, because the setter is private and nothing in this class assigns it.
     */
    @SerializedName("r")
    var r: Int = 0
        private set
}
