/*
 * Holds a link's title, description and nullable thumb from JSON, plus a mutable nullable url.
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

class PostLinkMeta(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("thumb") val thumb: String?,
    var url: String?)
