/*
 * Gson request body that sends the requested new handle under the JSON key "h".
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class HandleChangeRequest(@SerializedName("h") val newHandle: String) : BaseRequestBody()
