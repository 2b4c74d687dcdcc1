/*
 * Gson model for a close notice, naming the chat by its "chatId".
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class ShakeNChatClose(@SerializedName("chatId") val chatId: String)
