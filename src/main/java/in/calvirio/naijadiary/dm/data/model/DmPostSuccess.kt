/*
 * Pairs a sent message's tempMessageId with the messageId returned for it.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class DmPostSuccess(
  @SerializedName("messageId")
  val messageId: String,
  @SerializedName("tempMessageId")
  val tempMessageId: String
)
