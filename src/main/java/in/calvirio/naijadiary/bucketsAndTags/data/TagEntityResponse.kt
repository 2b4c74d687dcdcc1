package `in`.calvirio.naijadiary.bucketsAndTags.data

import com.google.gson.annotations.SerializedName

/**
 * The t=2 reply of url id 66: one tag with its bucket, read by TagResponseEntityDeserializer.
 */
data class TagEntityResponse(
        @SerializedName("payload") val payload: TagResponseEntity
)
