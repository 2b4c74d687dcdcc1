/*
 * Supplies MainSettingsPresenter instances for Dagger from providers of a Context, a
 * SettingsRepository, a SchedulerProvider and a ScreenTracker. Each get() reads the four providers
 * once, in that order, and passes the values to a new MainSettingsPresenter. The factory holds no
 * presenter between calls.
 */
package in.calvirio.naijadiary.settings.main.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class MainSettingsPresenter_Factory implements Factory<MainSettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  public MainSettingsPresenter_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public MainSettingsPresenter get() {
    // Any exception thrown by a provider's get() propagates from here, and no presenter is built.
    return new MainSettingsPresenter(contextProvider.get(), repositoryProvider.get(), mSchedulerProvider.get(), mTrackerProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same four providers.
   */
  public static MainSettingsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    return new MainSettingsPresenter_Factory(contextProvider, repositoryProvider, mSchedulerProvider, mTrackerProvider);
  }
}
