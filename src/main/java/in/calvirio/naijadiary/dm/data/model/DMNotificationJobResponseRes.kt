/*
 * The JSON timestamp key is read into nextOffset, alongside the list of pushed messages.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class DMNotificationJobResponseRes(
    @SerializedName("data")
    val data: List<PushMessageResponse>,

    @SerializedName("timestamp")
    val nextOffset: Long
)
