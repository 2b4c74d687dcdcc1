/*
 * Dagger module binding ShakeChatPresenter, built through its injected constructor, as the
 * Presenter implementation, one instance per activity scope.
 */
package `in`.calvirio.naijadiary.dm.shakechat.module

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract
import `in`.calvirio.naijadiary.dm.shakechat.presenter.ShakeChatPresenter

@Module
abstract class ShakeChatModule {

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: ShakeChatPresenter): ShakerChatContract.Presenter
}
