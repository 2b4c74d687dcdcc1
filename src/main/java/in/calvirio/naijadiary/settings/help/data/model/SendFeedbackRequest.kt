/*
 * Carries one feedback submission as a BaseRequestBody: a rating and the user, plus an optional
 * category, message and question.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class SendFeedbackRequest(
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("selectedCategory")
    val selectedCategory: String?,
    @SerializedName("remarks")
    val message: String?,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("questionId")
    val questionId: Long?) : BaseRequestBody()
