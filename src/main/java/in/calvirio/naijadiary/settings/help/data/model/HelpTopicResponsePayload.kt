/*
 * The payload shared by every help fetch; every field is nullable, and the JSON key question fills
 * questionEntity.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import com.google.gson.annotations.SerializedName

data class HelpTopicResponsePayload(
    @SerializedName("topics") val topics: List<TopicEntity>? = null,
    @SerializedName("questions") val questions: List<QuestionEntity>? = null,
    @SerializedName("question") val questionEntity: QuestionEntity? = null
)
