/*
 * Makes Dagger inject HelpPresenter wherever HelpContract.Presenter is requested, one instance per
 * activity scope; HelpPresenter needs its own injectable constructor or provider.
 */
package `in`.calvirio.naijadiary.settings.help.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.help.contract.HelpContract
import `in`.calvirio.naijadiary.settings.help.presenter.HelpPresenter

@Module
abstract class HelpModule {

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: HelpPresenter): HelpContract.Presenter
}
