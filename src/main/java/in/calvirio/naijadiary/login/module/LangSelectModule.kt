package `in`.calvirio.naijadiary.login.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.login.contract.LanguageSelectContract
import `in`.calvirio.naijadiary.login.presenter.LanguageSelectPresenter

/**
 * Binds the language picker's presenter to its contract, with one instance per activity scope.
 */
@Module
abstract class LangSelectModule {

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: LanguageSelectPresenter): LanguageSelectContract.Presenter
}
