/*
 * Dagger module that binds PostPresenter as PostContract.Presenter, one instance per activity
 * scope, so anything injecting the contract receives that presenter.
 */
package `in`.calvirio.naijadiary.post.module

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.post.contract.PostContract
import `in`.calvirio.naijadiary.post.presenter.PostPresenter

/**
 * [Module] which provides UI dependencies for post
 */
@Module
abstract class PostModule {

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: PostPresenter): PostContract.Presenter
}
