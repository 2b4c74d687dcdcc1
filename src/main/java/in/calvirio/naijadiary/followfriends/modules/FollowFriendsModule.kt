package `in`.calvirio.naijadiary.followfriends.modules

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.followfriends.contracts.FollowFriendsContract
import `in`.calvirio.naijadiary.followfriends.presenter.FollowPresenter

/**
 * Binds the follow-friends presenter to its contract, with one instance per activity scope.
 */
@Module
abstract class FollowFriendsModule {

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: FollowPresenter): FollowFriendsContract.Presenter
}
