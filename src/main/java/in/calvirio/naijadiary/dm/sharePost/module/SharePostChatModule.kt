package `in`.calvirio.naijadiary.dm.sharePost.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract
import `in`.calvirio.naijadiary.dm.sharePost.presenter.SharePostChatPresenter

@Module
abstract class SharePostChatModule {

    /**
     * The presenter is bound for the contract once per activity scope.
     */
    @Binds
    @ActivityScoped
    abstract fun providePresenter(presenter: SharePostChatPresenter): SharePostChatContract.Presenter
}
