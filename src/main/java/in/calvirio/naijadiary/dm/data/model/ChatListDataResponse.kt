/*
 * Wraps a single ChatListData read from the JSON payload field.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ChatListDataResponse(@SerializedName("payload")
                                val payload: ChatListData)
