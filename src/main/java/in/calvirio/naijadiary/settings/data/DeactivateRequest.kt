/*
 * Gson request body that serializes the phone number under the JSON key "phone".
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class DeactivateRequest(@SerializedName("phone") val phone: String) : BaseRequestBody()
