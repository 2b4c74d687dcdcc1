/*
 * Holds one batch of contacts under "d" and an offset string under "o", the same key that
 * ContactListRequest sends.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class ContactListResponsePayload(@field:SerializedName("d")
                                      var results: List<Contact>,
                                      @SerializedName("o")
                                      var offset: String?)
