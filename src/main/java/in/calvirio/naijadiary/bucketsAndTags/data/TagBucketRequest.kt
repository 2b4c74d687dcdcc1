package `in`.calvirio.naijadiary.bucketsAndTags.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Same body as RequestCreator.getBucketRequest: t=1 asks for buckets and tags, t=0 for tags only,
 * in language l.
 */
data class TagBucketRequest(
        @SerializedName("t")
        val type: Int,
        @SerializedName("l")
        val language: String
) : BaseRequestBody() {
    /**
     * Fixed at 1, as in the requestType66 messages.
     */
    @SerializedName("a")
    val a: Int = 1
}
