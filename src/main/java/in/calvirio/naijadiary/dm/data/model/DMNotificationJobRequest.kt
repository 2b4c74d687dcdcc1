/*
 * Request body for the DM notification job, sending a nullable timestamp on top of
 * BaseRequestBody.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class DMNotificationJobRequest(
    @SerializedName("timestamp")
    val timestamp: Long?
) : BaseRequestBody()
