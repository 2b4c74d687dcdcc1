/*
 * Carries the locationExp experiment value read by Gson, defaulting to variant-3 when the key is
 * missing.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class PreLoginABTestKeys(@SerializedName("locationExp") val locationExp:String = "variant-3"){

}
