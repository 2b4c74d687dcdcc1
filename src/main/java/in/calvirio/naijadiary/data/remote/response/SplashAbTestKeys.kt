/*
 * Holds splash-screen experiment values; each field has a default, so a key missing from the JSON
 * keeps it.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * JSON key tagPremiumSpace fills tagTrending, and uploadServer fills uploadTest.
 */
data class SplashAbTestKeys(@SerializedName("tagPremiumSpace") val tagTrending:String = "control",
                            @SerializedName("showLoginSuccess") val showLoginSuccess:String = "variant-1",
                            @SerializedName("uploadServer") val uploadTest:String = "control",
                            @SerializedName("dailyNotification") val dailyNotification:String = "control"){
}
