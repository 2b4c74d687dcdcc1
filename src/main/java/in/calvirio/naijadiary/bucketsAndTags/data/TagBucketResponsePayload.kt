package `in`.calvirio.naijadiary.bucketsAndTags.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity

/**
 * The t=1 reply of url id 66, with the keys ServerResponseHandler reads for lt 66. Every parameter
 * has a default, so Gson builds it through the no-argument constructor and missing keys keep these
 * values: -1 for the premium bucket and the camera tag, as in the handler.
 * The lists are var so their Java field types carry the same wildcard as the list type adapters
 * registered in NetModule, which parse the short keys.
 */
data class TagBucketResponsePayload(
        @SerializedName("d") var buckets: List<BucketEntity> = emptyList(),
        @SerializedName("tg") var tags: List<TagResponseEntity> = emptyList(),
        @SerializedName("trending") var trendingTags: List<Long>? = null,
        @SerializedName("premium_bucket_id") val premium_bucket_id: Long = -1,
        @SerializedName("cam_t") val cameraTagId: Long = -1,
        @SerializedName("s_t_a") val selfieTags: JsonArray? = null,
        @SerializedName("sit") val galleryMeta: JsonObject? = null
)
