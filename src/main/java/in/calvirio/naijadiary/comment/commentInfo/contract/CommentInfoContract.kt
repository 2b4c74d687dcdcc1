/*
 * Defines the comment details screen's view and presenter pair: the presenter deletes a comment
 * and answers through one of the two view callbacks.
 */
package `in`.calvirio.naijadiary.comment.commentInfo.contract

import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

class CommentInfoContract {
    interface View : BaseView {
        fun onCommentDelete()
        fun onDeleteError()
    }

    interface Presenter : MvpPresenter<View> {
        fun deleteComment(commentModel: CommentModel)
    }
}
