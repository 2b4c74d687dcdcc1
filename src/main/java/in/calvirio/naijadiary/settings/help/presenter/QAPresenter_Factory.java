/*
 * Supplies QAPresenter instances for Dagger. On each get() call it reads a HelpRepository provider
 * and a SchedulerProvider provider and constructs a new QAPresenter from them. The factory keeps
 * only the providers, never a built presenter.
 */
package in.calvirio.naijadiary.settings.help.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;

import javax.inject.Provider;

public final class QAPresenter_Factory implements Factory<QAPresenter> {
  private final Provider<HelpRepository> mHelpRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public QAPresenter_Factory(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mHelpRepositoryProvider = mHelpRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public QAPresenter get() {
    return new QAPresenter(mHelpRepositoryProvider.get(), mSchedulerProvider.get());
  }

  /**
   * Static shorthand for the constructor; the argument order matches the fields.
   */
  public static QAPresenter_Factory create(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new QAPresenter_Factory(mHelpRepositoryProvider, mSchedulerProvider);
  }
}
