/*
 * Outer wrapper for the contact list reply; the contacts arrive under "payload".
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class ContactListResponse (@field:SerializedName("payload")
                                var payload: ContactListResponsePayload)
