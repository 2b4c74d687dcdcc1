/*
 * Holds one chat's id, a changeable status, an optional user and a mutable message list.
 */
package `in`.calvirio.naijadiary.dm.data.model

import `in`.calvirio.naijadiary.common.dao.user.User

data class ChatInitModel(
        val chatId: String,
        var chatStatus: Int,
        var user: User? = null,
        val chatList: MutableList<MessageModel> = arrayListOf())
