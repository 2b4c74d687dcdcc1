package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.post.data.model.PostLinkMetaFetch

import io.b.d.i

/**
 * Passes only entries whose url is non-null.
 */
object PostLinkMetaUrlFilter : i<PostLinkMetaFetch> {
    override fun test(it: PostLinkMetaFetch): Boolean {
        return it.url != null
    }
}
