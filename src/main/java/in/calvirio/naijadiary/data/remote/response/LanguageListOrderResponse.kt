/*
 * Gson model of a reply giving a preferred language order, plus city, country and coordinates, all
 * held as strings.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Only startLanguage may be null, and langOrder is empty when Kotlin callers omit it.
 */
data class LanguageListOrderResponse(
    @SerializedName("startLanguage")
    val startLanguage: String?,
    @SerializedName("langOrder")
    val langOrder: List<String> = emptyList(),
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
)
