/*
 * RxJava predicate that keeps only messages whose chatId equals the chat id given when the filter
 * was built.
 */
package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.dm.data.model.MessageModel

import io.reactivex.functions.Predicate

class MessageChatIdFilter(private val chatId: String) : Predicate<MessageModel> {
    override fun test(message: MessageModel): Boolean {
        return message.chatId == this.chatId
    }
}
