/*
 * Builds a fresh MiAdUtil on each get() call, passing a Context, a BaseRepository and a
 * SchedulerProvider from the three stored providers in that order. The static create method only
 * stores the providers, so no dependency is resolved until get() runs.
 */
package in.calvirio.naijadiary.common.abTest;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class MiAdUtil_Factory implements Factory<MiAdUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MiAdUtil_Factory(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MiAdUtil get() {
    // Nothing is cached here, so each call resolves all three providers again and returns a
    // separate MiAdUtil.
    return new MiAdUtil(contextProvider.get(), baseRepositoryProvider.get(), schedulerProvider.get());
  }

  public static MiAdUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MiAdUtil_Factory(contextProvider, baseRepositoryProvider, schedulerProvider);
  }
}
