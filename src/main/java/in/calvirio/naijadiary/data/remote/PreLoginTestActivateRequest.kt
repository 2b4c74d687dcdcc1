/*
 * Request body naming a test key and a variant, which Gson writes under the JSON keys "key" and
 * "variant" beside the base request body's fields.
 */
package `in`.calvirio.naijadiary.data.remote

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class PreLoginTestActivateRequest(
    /**
     * key name
     */
    @SerializedName("key") val keyName: String,
    /**
     * variant
     */
    @SerializedName("variant") val variant: String
) : BaseRequestBody()
