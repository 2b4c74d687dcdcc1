/*
 * Request body holding one string offset, sent under the JSON key o.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

data class ShareChatContactRequest(
        @SerializedName("o")
        var offset: String
) : BaseRequestBody()
