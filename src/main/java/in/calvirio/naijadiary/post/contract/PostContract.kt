/*
 * Declares the MVP contract for a single post screen: the presenter takes the post id, first
 * offset and referrer through setters, handles like, save, share, tag removal and suggestion
 * fetches, and reports back through the View callbacks.
 */
package `in`.calvirio.naijadiary.post.contract

import android.support.annotation.StringRes

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.post.Post

class PostContract {
    interface View : BaseView {
        /**
         * Errors arrive two ways: here as a string resource id, and in onRequestFail as raw text
         * that may be null.
         */
        fun showErrorMessage(@StringRes messageRes: Int)
        fun onRequestFail(message: String?)

        fun removePostTagSuccess()

        fun updatePostData(post: Post)
        fun addNewVideoSuggestions(posts: List<Post>)
        fun setSuggestionLoadError()
    }

    interface Presenter : MvpPresenter<View> {
        fun setFirstOffset(offset: Double)
        fun setPostId(postId: Long)
        fun setReferrer(referrer: String)

        fun isMyPost(authorId: Long): Boolean

        fun fetchLatestData()
        
        fun onLikeClicked(like: Boolean)

        fun onSaveClicked(bookmarked: Boolean)
        
        fun onShareClicked()

        fun removePostTagUser(postId: Long)
        
        fun trackBlurImageShown()
        /**
         * Suggestion results return through addNewVideoSuggestions on success and
         * setSuggestionLoadError on failure.
         */
        fun fetchSuggestions(tagId: Long, postType: String)
    }
}
