/*
 * Request body that wraps a list of DeliveryReport entries, which Gson serializes under the JSON
 * key "reports".
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class UpdateChatRequest(
    @SerializedName("reports") val reportList: List<DeliveryReport>
) : BaseRequestBody()
