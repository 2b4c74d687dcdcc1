package `in`.calvirio.naijadiary.comment.commentList.contract

import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.user.User

interface CommentContract {
    interface Presenter : MvpPresenter<CommentContract.View> {

        fun setCommentReferrer(referrer: String)

        fun setPostId(postId: Long)

        fun fetchCommentForPost(postId: Long = Long.MAX_VALUE)

        /**
         * modelOrg defaults to null, so a plain call passes no existing CommentModel.
         */
        fun postComment(authorId: String, content: String, mentionedUsers: List<User>,
                        modelOrg: CommentModel? = null)

        fun onRemoveProfileTag(content: CommentModel)

        fun retryFailedComment(model: CommentModel)

        fun deleteComment(comment: CommentModel)

        fun reportComment(comment: CommentModel)

        fun subscribeToComments(subscribe: Boolean)

        /**
         * Returns the id as a Long, while postComment takes authorId as a String, so callers
         * convert between them.
         */
        fun getLoggedInUserId(): Long

        fun onNewPersonMention(mention: String)

    }

    interface View : BaseView {

        fun commentFetchError()

        fun addCommentsOnTop(comments: List<CommentModel>, refresh: Boolean = true)

        fun updateCommentData(comment: CommentModel)

        fun notifyComment(comment: CommentModel)

        fun removeComment(comment: CommentModel)

        /**
         * Both flags default to false, so a plain call sets neither.
         */
        fun addCommentToBottom(model: CommentModel, blockComment: Boolean = false, localComment: Boolean = false)

        fun setBaseHeaderView(verified:Boolean)

        fun setCommentTextFooter()

        fun setPhoneVerifyFooter()

        fun setSubscribeSwitch(subscribe:Boolean)

        fun notLoggedIn()

        fun increaseLiveCounter()

        fun populateProfiles(profiles: List<User>, searchKey: String)

    }
}
