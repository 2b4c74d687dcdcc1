package `in`.calvirio.naijadiary.dashboard.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.user.User

/**
 * Contract for the following feed. The post list is loaded by the fragment; the presenter fills
 * the header of followed users and handles the per-post actions.
 */
interface FollowFeedContract {
    interface View : BaseView {
        fun refreshPost(post: Post)

        /**
         * The users shown in the header strip.
         */
        fun setFollowingUsers(userList: List<User>)

        /**
         * true shows "see more" (the user follows someone), false shows "add more".
         */
        fun setSeeMoreView(isShow: Boolean)
    }

    interface Presenter : MvpPresenter<View> {
        fun getFollowingList()

        fun onShareClicked(postId: Long)

        fun onLikeClicked(postId: Long, isAddLike: Boolean)

        fun onSaveClicked(postId: Long, isAddSave: Boolean)

        fun onRemoveTagClicked(postId: Long)

        fun onAdMissed()

        fun trackBlurImageShown(postId: Long)
    }
}
