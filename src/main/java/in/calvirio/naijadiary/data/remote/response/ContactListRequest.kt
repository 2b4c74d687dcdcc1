/*
 * Request body that adds a nullable offset under JSON key "o" to the fields of BaseRequestBody.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ContactListRequest (
        @SerializedName("o")
        var offset: String?) : BaseRequestBody()
