/*
 * Supplies HelpTopicPresenter instances for Dagger. Each get() reads the HelpRepository and
 * SchedulerProvider providers once and passes the values to a new HelpTopicPresenter, with no
 * caching in the factory itself.
 */
package in.calvirio.naijadiary.settings.help.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;

import javax.inject.Provider;

public final class HelpTopicPresenter_Factory implements Factory<HelpTopicPresenter> {
  private final Provider<HelpRepository> mHelpRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public HelpTopicPresenter_Factory(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mHelpRepositoryProvider = mHelpRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public HelpTopicPresenter get() {
    // Providers are read here, not in the constructor, so building the factory does not yet create
    // a repository.
    return new HelpTopicPresenter(mHelpRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static HelpTopicPresenter_Factory create(Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new HelpTopicPresenter_Factory(mHelpRepositoryProvider, mSchedulerProvider);
  }
}
