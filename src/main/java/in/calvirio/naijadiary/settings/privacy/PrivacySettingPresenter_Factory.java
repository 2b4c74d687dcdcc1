/*
 * Builds PrivacySettingPresenter objects on demand. It holds providers for the context, settings
 * repository, scheduler and screen tracker, and get() pulls one value from each and passes them to
 * the presenter constructor in that order. The factory keeps no instance itself, so every get()
 * call constructs a new presenter.
 */
package in.calvirio.naijadiary.settings.privacy;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class PrivacySettingPresenter_Factory implements Factory<PrivacySettingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Feeds the constructor's fourth argument.
   */
  private final Provider<ScreenTracker> mTrackerProvider;

  public PrivacySettingPresenter_Factory(Provider<Context> contextProvider, Provider<SettingsRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Provider values are fetched left to right as arguments. If one get() throws, no presenter is
   * built.
   */
  @Override
  public PrivacySettingPresenter get() {
    return new PrivacySettingPresenter(contextProvider.get(), repositoryProvider.get(), schedulerProvider.get(), mTrackerProvider.get());
  }

  /**
   * Returns the concrete factory type, unlike the member injectors' create methods.
   */
  public static PrivacySettingPresenter_Factory create(Provider<Context> contextProvider, Provider<SettingsRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    return new PrivacySettingPresenter_Factory(contextProvider, repositoryProvider, schedulerProvider, mTrackerProvider);
  }
}
