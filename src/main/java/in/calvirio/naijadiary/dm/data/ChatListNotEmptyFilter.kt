package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.dm.data.model.UpdateChatListModel

import io.b.d.i

/**
 * Lets a batch through only if it has at least one update.
 */
object ChatListNotEmptyFilter : i<List<UpdateChatListModel>> {
    override fun test(it: List<UpdateChatListModel>): Boolean {
        return it.isNotEmpty()
    }

}
