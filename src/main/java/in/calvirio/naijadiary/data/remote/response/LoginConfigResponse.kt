/*
 * Wraps the LoginConfig found under the JSON key payload.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * An absent payload key leaves an all-default LoginConfig.
 */
data class LoginConfigResponse(
        @SerializedName("payload") val loginConfig: LoginConfig = LoginConfig()
)
