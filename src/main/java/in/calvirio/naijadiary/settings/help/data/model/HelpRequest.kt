/*
 * The request body for help fetches, with each field sent by Gson under its shown key. The
 * repository sets type to 1, 2 or 3, and each call fills only the id that its fetch needs.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class HelpRequest(
        @SerializedName("language")
        val language: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("topicId")
        val topicId: Long? = null,
        @SerializedName("questionId")
        val questionId: Long? = null,
        @SerializedName("offset")
        val offset: String? = null
): BaseRequestBody()
