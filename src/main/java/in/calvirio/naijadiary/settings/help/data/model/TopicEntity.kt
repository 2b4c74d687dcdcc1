/*
 * Maps one help topic from JSON, putting the keys name and default into topicName and defaultName.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import com.google.gson.annotations.SerializedName

data class TopicEntity(
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("name")
    val topicName: String,
    @SerializedName("default")
    val defaultName: String)
