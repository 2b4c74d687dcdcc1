/*
 * Request body that sends contact phone numbers as one string under JSON key "d".
 */
package `in`.calvirio.naijadiary.data.remote

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class ContactSyncRequest(
    @SerializedName("d") val csvPhones: String
) : BaseRequestBody()
