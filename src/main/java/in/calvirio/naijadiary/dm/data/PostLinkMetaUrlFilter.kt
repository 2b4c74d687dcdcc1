/*
 * RxJava predicate that passes a link-metadata fetch only when its url is not null, so messages
 * without a link are skipped.
 */
package `in`.calvirio.naijadiary.dm.data

import `in`.calvirio.naijadiary.post.data.model.PostLinkMetaFetch

import io.reactivex.functions.Predicate

object PostLinkMetaUrlFilter : Predicate<PostLinkMetaFetch> {
    override fun test(linkMetaFetch: PostLinkMetaFetch): Boolean {
        return linkMetaFetch.url != null
    }
}
