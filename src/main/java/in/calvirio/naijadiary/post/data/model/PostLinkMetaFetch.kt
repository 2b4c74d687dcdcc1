/*
 * Groups message ids, a url and its link metadata, all nullable.
 */
package `in`.calvirio.naijadiary.post.data.model

data class PostLinkMetaFetch(
    var messageId: String? = null,
    var tempMessageId: String? = null,
    var url: String? = null,
    var linkMeta: PostLinkMeta? = null)
