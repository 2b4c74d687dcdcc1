/*
 * Receives suggestion events: the adapter reports impression and view on each bind, and the view
 * holder reports media visible.
 */
package `in`.calvirio.naijadiary.videoplayer2.callback

import `in`.calvirio.naijadiary.common.dao.post.Post

interface SuggestionListener {
	fun onNewSuggestionListener(suggestedPosts : List<Post>)
	fun postImpressionIfNot(post : Post)
	fun postViewedIfNot(post : Post)
	fun postMediaVisibleIfNot(post : Post)
}
