/*
 * Dagger bindings that expose the comment-info and comment-list presenter implementations through
 * their contract interfaces.
 */
package `in`.calvirio.naijadiary.comment

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract
import `in`.calvirio.naijadiary.comment.commentInfo.presenter.CommentInfoPresenter
import `in`.calvirio.naijadiary.comment.commentList.contract.CommentContract
import `in`.calvirio.naijadiary.comment.commentList.presenter.CommentPresenter
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped

@Module
abstract class CommentModule {

    @ActivityScoped
    @Binds
    abstract fun bindActivityPresenter(presenter: CommentInfoPresenter): CommentInfoContract.Presenter


    /**
     * With fragment scope, each fragment component gets its own CommentPresenter, while the info
     * presenter is shared for the activity's scope.
     */
    @FragmentScoped
    @Binds
    abstract fun bindPresenter(presenter: CommentPresenter): CommentContract.Presenter
}
