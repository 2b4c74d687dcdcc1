/*
 * Gson envelope whose "payload" field wraps a UserFetchPayload.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class UserFetchResponse(
    @SerializedName("payload") val payload: UserFetchPayload
)
