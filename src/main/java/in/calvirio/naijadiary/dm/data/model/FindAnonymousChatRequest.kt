/*
 * Request body with a required language and an optional referrer, built on BaseRequestBody.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * The Kotlin property langauge is written to JSON under the key language.
 */
data class FindAnonymousChatRequest(
    @SerializedName("language")
    val langauge: String,
    @SerializedName("referrer")
    val referrer: String? = null
) : BaseRequestBody()
