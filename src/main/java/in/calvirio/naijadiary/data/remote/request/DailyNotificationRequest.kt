/*
 * Request body carrying only a notification type string under the JSON key type.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

class DailyNotificationRequest(
        @SerializedName("type")
        val type: String
) : BaseRequestBody()
