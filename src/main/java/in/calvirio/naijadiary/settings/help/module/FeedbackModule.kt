/*
 * Binds FeedbackPresenter as FeedbackContract.Presenter for Dagger; @ActivityScoped keeps one
 * shared instance per activity scope, and FeedbackPresenter must itself be injectable.
 */
package `in`.calvirio.naijadiary.settings.help.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.help.contract.FeedbackContract
import `in`.calvirio.naijadiary.settings.help.presenter.FeedbackPresenter

@Module
abstract class FeedbackModule {

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: FeedbackPresenter): FeedbackContract.Presenter
}
