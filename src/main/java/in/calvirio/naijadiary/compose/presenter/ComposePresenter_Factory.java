/*
 * Builds a new ComposePresenter on every get() call, drawing a SchedulerProvider and a
 * BaseRepository from the stored providers. The factory keeps no presenter between calls. create()
 * is the static entry point that wraps the two providers.
 */
package in.calvirio.naijadiary.compose.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ComposePresenter_Factory implements Factory<ComposePresenter> {
  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  public ComposePresenter_Factory(
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public ComposePresenter get() {
    // The argument order must match the ComposePresenter constructor: the scheduler source first,
    // then the repository.
    return new ComposePresenter(mSchedulerProvider.get(), baseRepositoryProvider.get());
  }

  public static ComposePresenter_Factory create(
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    return new ComposePresenter_Factory(mSchedulerProvider, baseRepositoryProvider);
  }
}
