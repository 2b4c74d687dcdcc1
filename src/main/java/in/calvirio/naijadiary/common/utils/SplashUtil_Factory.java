package in.calvirio.naijadiary.common.utils;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Nothing is cached here, so every get() builds a new SplashUtil from freshly resolved
 * dependencies; the component wraps it in DoubleCheck to share one.
 */
public final class SplashUtil_Factory implements Factory<SplashUtil> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public SplashUtil_Factory(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public SplashUtil get() {
    // Arguments follow the SplashUtil constructor order: repository, then scheduler provider.
    return new SplashUtil(baseRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static SplashUtil_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new SplashUtil_Factory(baseRepositoryProvider, mSchedulerProvider);
  }
}
