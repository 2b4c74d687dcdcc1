/*
 * Binds QAPresenter to QAContract.Presenter so Dagger hands out one instance per activity scope;
 * QAPresenter must itself be constructible by Dagger.
 */
package `in`.calvirio.naijadiary.settings.help.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.help.contract.QAContract
import `in`.calvirio.naijadiary.settings.help.presenter.QAPresenter

@Module
abstract class QAModule {

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: QAPresenter): QAContract.Presenter
}
