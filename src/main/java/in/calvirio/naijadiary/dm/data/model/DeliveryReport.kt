/*
 * Gson model pairing a message ID and a chat ID with an integer delivery status.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class DeliveryReport(
  @SerializedName("messageId")
  val messageId: String,
  @SerializedName("status")
  val status: Int,
  @SerializedName("chatId")
  val chatId: String
)
