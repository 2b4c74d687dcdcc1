/*
 * Dagger module that binds VideoPlayerPresenter as the activity-scoped implementation of
 * VideoPlayerContract.Presenter.
 */
package `in`.calvirio.naijadiary.videoplayer2

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped

@Module
abstract class VideoPlayerModule {

    @ActivityScoped
    @Binds
    internal abstract fun provideVideoPlayerPresenter(presenter: VideoPlayerPresenter): VideoPlayerContract.Presenter
}
