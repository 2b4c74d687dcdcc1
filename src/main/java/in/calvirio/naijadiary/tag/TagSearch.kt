/*
 * Holds one tag search result as parsed by Gson: the tag's id and name, paired with a bucket's id,
 * name and thumbnail.
 */
package `in`.calvirio.naijadiary.tag

import com.google.gson.annotations.SerializedName

data class TagSearch(
        @SerializedName("tagId") val tagId: Long,
        @SerializedName("tagName") val tagName: String,
        @SerializedName("bucketId") val bucketId: Long,
        @SerializedName("bucketName") val bucketName: String,
        @SerializedName("bucketThumb") val bucketThumb: String
)
