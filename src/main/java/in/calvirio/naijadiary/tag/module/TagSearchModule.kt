/*
 * Dagger module that binds TagSearchPresenter as TagSearchContract.Presenter, one instance per
 * activity scope, so injections of the interface receive it.
 */
package `in`.calvirio.naijadiary.tag.module

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.tag.contract.TagSearchContract
import `in`.calvirio.naijadiary.tag.presenter.TagSearchPresenter

@Module
abstract class TagSearchModule {

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: TagSearchPresenter): TagSearchContract.Presenter
}
