/*
 * Supplies FeedbackPresenter instances for Dagger. On every get() call it reads a HelpRepository
 * provider and a SchedulerProvider provider and passes both values to a new FeedbackPresenter.
 * Nothing is cached here, so two calls give two presenters.
 */
package in.calvirio.naijadiary.settings.help.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<HelpRepository> mHelpRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public FeedbackPresenter_Factory(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mHelpRepositoryProvider = mHelpRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return new FeedbackPresenter(mHelpRepositoryProvider.get(), mSchedulerProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are kept and only read later, in get().
   */
  public static FeedbackPresenter_Factory create(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new FeedbackPresenter_Factory(mHelpRepositoryProvider, mSchedulerProvider);
  }
}
