/*
 * Dagger wiring for the chat list screen: it generates injectors for the known and unknown chat
 * fragments and binds each contract presenter interface to its concrete class. The presenters are
 * activity scoped, so within one activity component every injection of a contract gets the same
 * instance, while each fragment's injector lives in its own fragment scope.
 */
package `in`.calvirio.naijadiary.dm.chatlist.module

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped
import `in`.calvirio.naijadiary.dm.chatlist.contract.ChatListContract
import `in`.calvirio.naijadiary.dm.chatlist.contract.KnownChatContract
import `in`.calvirio.naijadiary.dm.chatlist.contract.UnknownChatContract
import `in`.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment
import `in`.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment
import `in`.calvirio.naijadiary.dm.chatlist.presenter.ChatListPresenter
import `in`.calvirio.naijadiary.dm.chatlist.presenter.KnownChatPresenter
import `in`.calvirio.naijadiary.dm.chatlist.presenter.UnknownChatPresenter

@Module
abstract class ChatListModule {

    /**
     * Dagger generates a fragment-scoped subcomponent so ChatKnownFragment can be injected,
     * including the presenters bound below.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideChatKnownFragment(): ChatKnownFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideChatUnknownFragment(): ChatUnknownFragment

    @ActivityScoped
    @Binds
    internal abstract fun providesChatListPresenter(chatListPresenter: ChatListPresenter): ChatListContract.Presenter

    @ActivityScoped
    @Binds
    internal abstract fun providesKnownChatPresenter(knownChatPresenter: KnownChatPresenter): KnownChatContract.Presenter

    @ActivityScoped
    @Binds
    internal abstract fun providesUnknownChatPresenter(unknownChatPresenter: UnknownChatPresenter): UnknownChatContract.Presenter

}
