/*
 * Wraps one page of share-chat contacts, read by Gson from the payload key.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class ShareChatContactResponse(@SerializedName("payload") var payload: ShareChatContactResponsePayload)
