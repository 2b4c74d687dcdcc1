/*
 * RxJava predicate that lets a batch of chat-list updates through only when it holds at least one
 * entry.
 */
package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.dm.data.model.UpdateChatListModel

import io.reactivex.functions.Predicate

object ChatListNotEmptyFilter : Predicate<List<UpdateChatListModel>> {
    override fun test(updates: List<UpdateChatListModel>): Boolean {
        return updates.isNotEmpty()
    }

}
