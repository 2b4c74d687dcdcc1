/*
 * Request body sending a search string, an integer limit, a Long next offset and a profileTagging
 * flag that defaults to false.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

class ProfileSearchRequestBody(
        @SerializedName("s")
        var searchString: String,
        @SerializedName("l")
        var limit: Int,
        @SerializedName("gs")
        var nextOffset: Long,
        @SerializedName("profileTagging")
        var profileTagging: Boolean = false
) : BaseRequestBody()
