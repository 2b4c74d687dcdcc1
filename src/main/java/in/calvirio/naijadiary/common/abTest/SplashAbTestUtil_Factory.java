/*
 * Builds a fresh SplashAbTestUtil on each get() call from a Context, a BaseRepository and a
 * SchedulerProvider taken from the three stored providers. The static create method only stores
 * the providers, so nothing is resolved until get() is called.
 */
package in.calvirio.naijadiary.common.abTest;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class SplashAbTestUtil_Factory implements Factory<SplashAbTestUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  /**
   * The m prefix differs from the other two fields, but this provider still fills the third
   * SplashAbTestUtil constructor argument.
   */
  private final Provider<SchedulerProvider> mSchedulerProvider;

  public SplashAbTestUtil_Factory(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public SplashAbTestUtil get() {
    // Each call reads every provider again, so two calls give two separate instances.
    return new SplashAbTestUtil(contextProvider.get(), baseRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static SplashAbTestUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new SplashAbTestUtil_Factory(contextProvider, baseRepositoryProvider, mSchedulerProvider);
  }
}
