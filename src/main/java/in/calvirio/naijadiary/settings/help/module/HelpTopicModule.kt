/*
 * Tells Dagger to supply HelpTopicPresenter for HelpTopicContract.Presenter, sharing a single
 * instance within the activity scope; HelpTopicPresenter must be injectable itself.
 */
package `in`.calvirio.naijadiary.settings.help.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.help.contract.HelpTopicContract
import `in`.calvirio.naijadiary.settings.help.presenter.HelpTopicPresenter

@Module
abstract class HelpTopicModule {

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: HelpTopicPresenter): HelpTopicContract.Presenter
}
