package `in`.calvirio.naijadiary.bucketsAndTags.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Asks url id 66 for one tag (t=2); the reply carries the tag with "ti", its bucket "bi" and the
 * bucket name "bn".
 */
data class TagEntityRequest(
        @SerializedName("ti")
        val tagId: Long
) : BaseRequestBody() {
    @SerializedName("t")
    val type: Int = 2
}
