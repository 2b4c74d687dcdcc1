package `in`.calvirio.naijadiary.bucketsAndTags.data

import com.google.gson.annotations.SerializedName

/**
 * Outer JSON wrapper. Gson can leave payload null if the key is absent, despite the non-null type.
 */
data class TagBucketResponse(
        @SerializedName("payload") val payload: TagBucketResponsePayload
)
