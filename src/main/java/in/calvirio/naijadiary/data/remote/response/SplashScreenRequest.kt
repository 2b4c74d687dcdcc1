/*
 * Wraps a LoginConfigRequest, which Gson writes or reads under the message key.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class SplashScreenRequest(@SerializedName("message") val loginConfigRequest: LoginConfigRequest)
