package `in`.calvirio.naijadiary.bucketsAndTags.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post

/**
 * Contract for a tab that lists the posts of one post type within a tag. The presenter pages
 * through the server's list and hands each page to the view.
 */
interface TagPostTypeContract {
    interface View : BaseView {
        /**
         * One page of posts. canLoadMore false means the list has ended.
         */
        fun populatePosts(posts: List<Post>, canLoadMore: Boolean)

        /**
         * A page failed to load.
         */
        fun showErrorView(throwable: Throwable)

        fun removePost(postId: Long)

        fun refreshPost(post: Post)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Must come before the first fetchPostsByPostType.
         */
        fun setArgumentsData(tagId: Long, postType: String)

        /**
         * refresh starts again from the first page.
         */
        fun fetchPostsByPostType(refresh: Boolean)

        fun onShareClicked(postId: Long)

        fun onLikeClicked(postId: Long, isAddLike: Boolean)

        fun onSaveClicked(postId: Long, isAddSave: Boolean)

        fun onRemoveTagClicked(postId: Long)

        fun onAdMissed()

        fun trackBlurImageShown(postId: Long)
    }
}
