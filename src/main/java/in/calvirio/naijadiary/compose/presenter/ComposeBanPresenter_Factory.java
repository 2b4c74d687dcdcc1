/*
 * Builds a new ComposeBanPresenter on every get() call, drawing a SchedulerProvider and a
 * BaseRepository from the stored providers. The factory holds no presenter between calls. create()
 * is the static entry point that wraps the two providers.
 */
package in.calvirio.naijadiary.compose.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ComposeBanPresenter_Factory implements Factory<ComposeBanPresenter> {
  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  public ComposeBanPresenter_Factory(
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public ComposeBanPresenter get() {
    // The argument order must match the ComposeBanPresenter constructor: the scheduler source
    // first, then the repository.
    return new ComposeBanPresenter(mSchedulerProvider.get(), baseRepositoryProvider.get());
  }

  public static ComposeBanPresenter_Factory create(
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    return new ComposeBanPresenter_Factory(mSchedulerProvider, baseRepositoryProvider);
  }
}
