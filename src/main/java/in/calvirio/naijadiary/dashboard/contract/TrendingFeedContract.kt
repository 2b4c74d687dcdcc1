package `in`.calvirio.naijadiary.dashboard.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.post.data.model.TagTrendingContainer

/**
 * Contract for the trending feed. The post list is loaded by the fragment; the presenter fetches
 * the trending tags strip and handles the per-post actions.
 */
interface TrendingFeedContract {
    interface View : BaseView {
        fun populateTagTrending(tagTrendingContainer: TagTrendingContainer)

        fun refreshPost(post: Post)
    }

    interface Presenter : MvpPresenter<View> {
        fun fetchLatestTrends()

        fun onShareClicked(postId: Long)

        fun onLikeClicked(postId: Long, liked: Boolean)

        fun onSaveClicked(postId: Long, saved: Boolean)

        fun onRemoveTagClicked(postId: Long)

        fun trackBlurImageShown(postId: Long)

        fun onAdMissed()
    }
}
