/*
 * Wraps tag search results, which Gson reads from the payload key.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class TagSearchResponse(@SerializedName("payload") var payload: TagSearchResponsePayload)
