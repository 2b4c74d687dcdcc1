/*
 * Gson maps a chat list payload here: the chats, a nullable string offset, and a hidden count.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ChatListResponse(
  @SerializedName("chatList")
  val chatList: List<ChatListData>,

  @SerializedName("offset")
  val offset: String?,

  @SerializedName("hiddenCount")
  val hiddenCount: Int = 0
)
