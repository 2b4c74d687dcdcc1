/*
 * Holds one contact that Gson parses from short JSON keys; each field stays null when its key is
 * absent.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the transient ChkChecked, so it starts true on every parsed contact.
 */
data class Contact (
        @SerializedName("n") var contact_name : String? = null,
        @SerializedName("p") var contact_number : String? = null,
        @SerializedName("i") var userid : String? = null,
        @SerializedName("tu") var photo : String? = null,

        @Transient  var ChkChecked : Boolean = true
)
