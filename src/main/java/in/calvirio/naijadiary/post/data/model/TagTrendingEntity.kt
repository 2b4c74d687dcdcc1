package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.post.Post

/**
 * For Storing each trending tag info
 * tagId: is id of the tagName
 * tagName: Name of the TagName
 * postInfo: Post corresponding to that tagName
 */
data class TagTrendingEntity(
    @SerializedName("tagId")
    val tagId: Long,
    @SerializedName("tagName")
    val tagName: String,
    @SerializedName("postInfo")
    val postInfo: Post?
)
