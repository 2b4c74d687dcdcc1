/*
 * Holds the optional error string of a contact sync reply, under JSON key "e".
 */
package `in`.calvirio.naijadiary.data.remote

import com.google.gson.annotations.SerializedName

data class ContactSyncPayload(@SerializedName("e") val error: String? = null)
