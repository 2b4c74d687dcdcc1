/*
 * A Dagger module that supplies RecipientPresenter wherever RecipientContract.Presenter is
 * injected, keeping one instance per activity scope.
 */
package `in`.calvirio.naijadiary.dm.recepients.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.dm.recepients.contract.RecipientContract
import `in`.calvirio.naijadiary.dm.recepients.presenter.RecipientPresenter

@Module
abstract class RecipientModule {
    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: RecipientPresenter) : RecipientContract.Presenter
}
