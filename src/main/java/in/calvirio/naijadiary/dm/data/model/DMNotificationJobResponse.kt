/*
 * Envelope for the notification job reply: err stays a raw JsonElement, and res is parsed when
 * present.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class DMNotificationJobResponse(
    @SerializedName("err")
    val error: JsonElement?,

    @SerializedName("res")
    val res: DMNotificationJobResponseRes?
)
