/*
 * Runs a comment deletion from the repository on the IO scheduler and delivers the result on the
 * UI scheduler. A success becomes a global EventBus event plus a view callback, and a failure
 * becomes an error callback.
 */
package `in`.calvirio.naijadiary.comment.commentInfo.presenter

import `in`.calvirio.naijadiary.comment.commentInfo.CommentDeleteEvent
import `in`.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.comment.data.CommentRepository
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class CommentInfoPresenter @Inject constructor(private val commentRepository: CommentRepository, private val mSchedulerProvider: SchedulerProvider)
    : BasePresenter2<CommentInfoContract.View>(),CommentInfoContract.Presenter {
    override fun deleteComment(commentModel: CommentModel) {
        // The subscription is held in the base class's composite disposable rather than dropped.
        mCompositeDisposable.add(commentRepository.deleteComment(commentModel)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ _ ->
                    EventBus.getDefault().post(CommentDeleteEvent(commentModel))
                    // The event is posted before onCommentDelete, which in the activity finishes
                    // the screen.
                    mView.onCommentDelete()
                }) { e ->
                    mView.onDeleteError()
                    e.printStackTrace()
                })
    }
}
