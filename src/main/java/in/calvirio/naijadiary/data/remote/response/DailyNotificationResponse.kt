/*
 * Wrapper for the daily notification reply, whose data sits under "payload".
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class DailyNotificationResponse(
        @SerializedName("payload") var payload: DailyNotificationResponsePayload)
