/*
 * Dagger module that binds CreateTagPresenter as CreateTagContract.Presenter, one instance per
 * activity scope, so injections of the interface receive it.
 */
package `in`.calvirio.naijadiary.tag.module

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.tag.contract.CreateTagContract
import `in`.calvirio.naijadiary.tag.presenter.CreateTagPresenter

@Module
abstract class CreateTagModule {

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: CreateTagPresenter): CreateTagContract.Presenter
}
