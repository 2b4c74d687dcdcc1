/*
 * Top-level response whose payload key holds the trending-tag payload object.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

data class TagTrendingResponse(
    @SerializedName("payload")
    val payload: TagTrendingResponsePayload
)
