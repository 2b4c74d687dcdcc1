/*
 * Describes one daily notification: its title, message, thumbnail and large image, campaign and
 * sender names, and an action.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * actionData stays an unparsed JsonElement, so any JSON shape is accepted here; showAction arrives
 * as a string, not a boolean.
 */
data class DailyNotificationResponsePayload(
        @SerializedName("showAction") var showAction : String,
        @SerializedName("notificationTitle") var notificationTitle : String,
        @SerializedName("notificationMessage") var notificationMessage : String,
        @SerializedName("notificationThumb") var notificationThumb : String,
        @SerializedName("notificationLargeImage") var notificationLargeImage : String,
        @SerializedName("campaignName") var campaignName : String,
        @SerializedName("senderName") var senderName : String,
        @SerializedName("actionData") var actionData : JsonElement)
