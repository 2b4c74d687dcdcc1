package `in`.calvirio.naijadiary.data.events

import com.google.gson.annotations.SerializedName

/**
 * Base class for rt16 events
 *
 * @param clientTimestamp epoch time in ms when the event was created
 */
abstract class RT16Events(
    @SerializedName("i") val subType: Int,
    @SerializedName("t") val clientTimestamp: Long = System.currentTimeMillis()
) : BaseEventEntity("rt16Event")
