/*
 * Maps the JSON key trendingTags to a list of TagTrendingEntity.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

data class TagTrendingResponsePayload(
    @SerializedName("trendingTags")
    val tagEntityList: List<TagTrendingEntity>
)
