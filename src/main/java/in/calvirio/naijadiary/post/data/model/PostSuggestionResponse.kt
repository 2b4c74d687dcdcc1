/*
 * Wraps the suggestion payload read from the JSON key "payload".
 */
package `in`.calvirio.naijadiary.post.data.model

import com.google.gson.annotations.SerializedName

data class PostSuggestionResponse(
        @SerializedName("payload") val payload: PostSuggestionResponsePayload
)
