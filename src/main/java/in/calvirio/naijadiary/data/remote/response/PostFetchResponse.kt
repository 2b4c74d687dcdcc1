/*
 * Top level of a post fetch: the payload key holds a PostFetchPayload, with no default.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class PostFetchResponse(
        @SerializedName("payload") val payload: PostFetchPayload
)
