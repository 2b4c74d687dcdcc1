/*
 * Request body sending a query, integer size and start, a language, langEnabled under the key
 * langEnable, and adult and ugc flags. The ugc flag defaults to null, and Gson with default
 * settings leaves null fields out of the JSON.
 */
package `in`.calvirio.naijadiary.data.remote.request

import com.google.gson.annotations.SerializedName

class TagSearchRequestBody(
        @SerializedName("query")
        var query: String,
        @SerializedName("size")
        var size: Int,
        @SerializedName("start")
        var start: Int,
        @SerializedName("language")
        var language: String,
        @SerializedName("langEnable")
        var langEnabled: Boolean,
        @SerializedName("adult")
        var adult: Boolean,
        @SerializedName("ugc")
        var ugc: Boolean? = null
) : BaseRequestBody()
