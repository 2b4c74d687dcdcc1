package `in`.calvirio.naijadiary.bucketsAndTags.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post

/**
 * Contract for the latest-posts tab of a tag. The list itself is loaded by the fragment; the
 * presenter handles the per-post actions.
 */
interface TagLatestPostContract {
    interface View : BaseView {
        /**
         * Redraws one post after an action changed it on the server.
         */
        fun refreshPost(post: Post)
    }

    interface Presenter : MvpPresenter<View> {
        fun onShareClicked(postId: Long)

        fun onLikeClicked(postId: Long, isAddLike: Boolean)

        fun onSaveClicked(postId: Long, isAddSave: Boolean)

        fun onRemoveTagClicked(postId: Long)

        fun onAdMissed()

        fun trackBlurImageShown(postId: Long)
    }
}
