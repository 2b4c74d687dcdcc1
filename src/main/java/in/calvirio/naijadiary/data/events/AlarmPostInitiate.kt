/*
 * Gson payload for an alarm post start, with an optional schedule time, a manufacturer defaulting
 * to the device's Build.MANUFACTURER, and 115 passed to its superclass.
 */
package `in`.calvirio.naijadiary.data.events

import android.os.Build

import com.google.gson.annotations.SerializedName

data class AlarmPostInitiate(
        @SerializedName("type") val type: String,
        @SerializedName("uid") val uuid: String,
        @SerializedName("server") val isServer: Boolean,
        @SerializedName("schedule_timestamp") val scheduleTimeStamp: Long? = null,
        @SerializedName("manufacturer") val manufacturer: String = Build.MANUFACTURER) :
        RT16Events(115)
