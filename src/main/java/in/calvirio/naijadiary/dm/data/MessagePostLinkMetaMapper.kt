/*
 * Maps a message to a link-metadata fetch request that carries its message id, its temporary id
 * and the first share URL found in its text.
 */
package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.dm.data.model.MessageModel
import `in`.calvirio.naijadiary.post.data.model.PostLinkMetaFetch

import io.reactivex.functions.Function

object MessagePostLinkMetaMapper : Function<MessageModel, PostLinkMetaFetch> {
    override fun apply(message: MessageModel): PostLinkMetaFetch {
        return PostLinkMetaFetch(
            message.messageId,
            message.tempMessageId,
            message.textBody?.let { textBody -> PostUtils.findFirstShareChatURL(textBody) }
        )
    }
}
