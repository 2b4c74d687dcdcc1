/*
 * Maps the login-config JSON to Kotlin values through Gson's SerializedName keys, including keys
 * whose names differ from the properties. Every property has a default, so Kotlin also gives the
 * class a no-argument constructor. Keys missing from the JSON then keep these values, including
 * the nested default objects.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * allowCreateTag stays a raw JsonElement, so any JSON shape sent under that key is kept unparsed
 * for callers.
 */
data class LoginConfig(
        @SerializedName("appseeEnabled") val appseeEnabled: Boolean = false,
        @SerializedName("shakeChatEnabled") val shakeChatEnabled: Boolean = true,
        @SerializedName("appVersion") val appVersion: Int? = null,
        @SerializedName("abTestKeys") val abTestKeys: SplashAbTestKeys = SplashAbTestKeys(),
        @SerializedName("mi_data") val miData: MiData = MiData(),
        @SerializedName("preSignupAbTest") val preLoginABTestKeys:PreLoginABTestKeys = PreLoginABTestKeys(),
        @SerializedName("help") val help: HelpConfig? = null,
        @SerializedName("dialog") val dialog: DialogConfig? = null,
        @SerializedName("firebaseContentPrefix") val contentUrlprefix: String = "https://cdn.example",
        @SerializedName("allowScreenShot") val allowScreenshot: Boolean = false,
        @SerializedName("reportAdultPost") val reportAdultpost: Boolean = false,
        @SerializedName("reportWrongTag") val reportWrongTag: Boolean = false,
        @SerializedName("ugcBannedTime") val ugcBannedTime: Long = -1,
        @SerializedName("allowCreateTag") val allowCreateTag: JsonElement? = null
)
