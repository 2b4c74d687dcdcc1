/*
 * Wraps a contact sync reply; its payload may carry an error string.
 */
package `in`.calvirio.naijadiary.data.remote

import com.google.gson.annotations.SerializedName

data class ContactSyncResponse(
    @SerializedName("payload") val payload: ContactSyncPayload
)
