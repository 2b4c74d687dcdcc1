/*
 * Gson model for one chat's messages, with the JSON key userMeta mapped onto the user property.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.user.User

/**
 * Every field carries Expose, which matters only when Gson is built to skip fields lacking it;
 * startFrom and user may be null.
 */
data class ChatResponse(
  @Expose
  @SerializedName("chatId")
  val chatId: String,
  @Expose
  @SerializedName("chatStatus")
  val chatStatus: Int,
  @Expose
  @SerializedName("startFrom")
  val startFrom: String?,
  @Expose
  @SerializedName("data")
  val data: List<MessageModel>,
  @Expose
  @SerializedName("userMeta")
  val user: User?
)
