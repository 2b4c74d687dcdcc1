package in.calvirio.naijadiary.videoplayer2;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new VideoPlayerPresenter on every get(). This factory keeps no instance between calls.
 */
public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public VideoPlayerPresenter_Factory(
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public VideoPlayerPresenter get() {
    // The argument order must match the presenter constructor: the A/B-test helper first, then the
    // scheduler provider.
    return new VideoPlayerPresenter(splashAbTestUtilProvider.get(), mSchedulerProvider.get());
  }

  public static VideoPlayerPresenter_Factory create(
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new VideoPlayerPresenter_Factory(splashAbTestUtilProvider, mSchedulerProvider);
  }
}
