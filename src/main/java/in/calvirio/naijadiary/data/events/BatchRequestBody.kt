/*
 * Wraps a JSON array of requests; Gson also writes batchRequest as the constant 1.
 */
package `in`.calvirio.naijadiary.data.events

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

class BatchRequestBody(@SerializedName("requestArray") val requests: JsonArray) {
    @SerializedName("batchRequest")
    val isBatchRequest = 1
}
