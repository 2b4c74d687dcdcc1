/*
 * Supplies HelpPresenter instances for Dagger from four providers: a Context, a HelpRepository, a
 * SchedulerProvider and a ScreenTracker. Each get() reads all four, in that order, and hands the
 * values to a new HelpPresenter. Every call therefore yields a fresh presenter, while sharing of
 * the dependencies is left to the providers' own bindings.
 */
package in.calvirio.naijadiary.settings.help.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;

import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<HelpRepository> mHelpRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  /**
   * Providers are stored as given with no null check, so a null one only fails later, in get().
   */
  public HelpPresenter_Factory(Provider<Context> contextProvider,
      Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    this.contextProvider = contextProvider;
    this.mHelpRepositoryProvider = mHelpRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public HelpPresenter get() {
    return new HelpPresenter(contextProvider.get(), mHelpRepositoryProvider.get(), mSchedulerProvider.get(), mTrackerProvider.get());
  }

  public static HelpPresenter_Factory create(Provider<Context> contextProvider,
      Provider<HelpRepository> mHelpRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    return new HelpPresenter_Factory(contextProvider, mHelpRepositoryProvider, mSchedulerProvider, mTrackerProvider);
  }
}
