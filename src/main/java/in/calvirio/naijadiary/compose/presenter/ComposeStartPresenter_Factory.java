/*
 * Builds a new ComposeStartPresenter on every get() call from a ShareChatRepository and a
 * SchedulerProvider taken from the stored providers. The factory keeps no presenter between calls.
 * create() is the static entry point that wraps both providers.
 */
package in.calvirio.naijadiary.compose.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ComposeStartPresenter_Factory implements Factory<ComposeStartPresenter> {
  private final Provider<ShareChatRepository> mRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public ComposeStartPresenter_Factory(
      Provider<ShareChatRepository> mRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public ComposeStartPresenter get() {
    // Unlike the other compose presenters, the repository comes first here and the scheduler
    // source second, matching this constructor.
    return new ComposeStartPresenter(mRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static ComposeStartPresenter_Factory create(
      Provider<ShareChatRepository> mRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new ComposeStartPresenter_Factory(mRepositoryProvider, mSchedulerProvider);
  }
}
