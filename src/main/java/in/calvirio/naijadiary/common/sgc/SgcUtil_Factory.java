/*
 * Dagger factory that builds SgcUtil from a BaseRepository provider and a SchedulerProvider
 * provider. Each get() call asks both providers for their current values and constructs a new
 * SgcUtil from them. create() is the static way to build the factory itself.
 */
package in.calvirio.naijadiary.common.sgc;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class SgcUtil_Factory implements Factory<SgcUtil> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SgcUtil_Factory(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SgcUtil get() {
    // Nothing is cached here; whether the result is shared depends on how the component scopes
    // this factory.
    return new SgcUtil(baseRepositoryProvider.get(), schedulerProvider.get());
  }

  public static SgcUtil_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SgcUtil_Factory(baseRepositoryProvider, schedulerProvider);
  }
}
