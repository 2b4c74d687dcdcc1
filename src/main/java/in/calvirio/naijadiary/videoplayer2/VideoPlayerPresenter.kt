/*
 * Presenter for the video player, created by Dagger constructor injection with an A/B test helper
 * and a scheduler provider, adding no members beyond them.
 */
package `in`.calvirio.naijadiary.videoplayer2

import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import javax.inject.Inject

class VideoPlayerPresenter @Inject
constructor(private var splashAbTestUtil: SplashAbTestUtil,
            private val mSchedulerProvider: SchedulerProvider) : BasePresenter2<VideoPlayerContract.View>(), VideoPlayerContract.Presenter
