/*
 * Defines the two sides of the comment-list screen. The presenter is given a post and a referrer,
 * then loads comments, posts, retries, deletes and reports them, handles mentions and comment
 * subscription, and reports results through the view. The view adds comments at the top or bottom,
 * updates and removes them, and swaps its header and footers for login, phone verification and
 * subscription state.
 */
package `in`.calvirio.naijadiary.comment.commentList.contract

import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.user.User

interface CommentContract {
    interface Presenter : MvpPresenter<CommentContract.View> {

        fun setCommentReferrer(referrer: String)

        fun setPostId(postId: Long)

        /**
         * Defaults to Long.MAX_VALUE, so a call with no argument passes no real comment id as the
         * cursor.
         */
        fun fetchCommentForPost(lastCommentId: Long = Long.MAX_VALUE)

        /**
         * parentComment defaults to null, so a plain call passes no existing CommentModel.
         */
        fun postComment(text: String, encodedText: String, mentionedUsers: List<User>,
                        parentComment: CommentModel? = null)

        fun onRemoveProfileTag(content: CommentModel)

        fun retryFailedComment(model: CommentModel)

        fun deleteComment(comment: CommentModel)

        fun reportComment(comment: CommentModel)

        fun subscribeToComments(subscribe: Boolean)

        fun getLoggedInUserId(): Long

        fun onNewPersonMention(mention: String)

    }

    interface View : BaseView {

        fun commentFetchError()

        fun addCommentsOnTop(comments: List<CommentModel>, canLoadMore: Boolean = true)

        fun updateCommentData(comment: CommentModel)

        fun notifyComment(comment: CommentModel)

        fun removeComment(comment: CommentModel)

        /**
         * shouldScroll and isMine both default to false, so a plain call adds the comment with
         * neither flag set.
         */
        fun addCommentToBottom(comment: CommentModel, shouldScroll: Boolean = false, isMine: Boolean = false)

        fun setBaseHeaderView(notificationSubscribed:Boolean)

        fun setCommentTextFooter()

        fun setPhoneVerifyFooter()

        fun setSubscribeSwitch(subscribe:Boolean)

        fun notLoggedIn()

        fun increaseLiveCounter()

        fun populateProfiles(profiles: List<User>, searchKey: String)

    }
}
