/*
 * Gson maps d to the contact users and o to the next offset, which may be null.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.user.User

data class ShareChatContactResponsePayload(@SerializedName("d") var data: List<User>,
                                           @SerializedName("o") var nextOffset: String?)
