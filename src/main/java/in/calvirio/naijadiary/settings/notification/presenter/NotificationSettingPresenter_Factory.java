/*
 * Supplies NotificationSettingPresenter instances for Dagger from providers of a
 * SettingsRepository, a SchedulerProvider and a ScreenTracker. Each get() reads the three
 * providers once, in that order, and builds a new NotificationSettingPresenter, so repeated calls
 * never return the same presenter from this factory.
 */
package in.calvirio.naijadiary.settings.notification.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class NotificationSettingPresenter_Factory implements Factory<NotificationSettingPresenter> {
  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  /**
   * No Context provider is taken here, unlike the main settings factory; the three providers are
   * stored as given and read only in get().
   */
  public NotificationSettingPresenter_Factory(
      Provider<SettingsRepository> repositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<ScreenTracker> mTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public NotificationSettingPresenter get() {
    return new NotificationSettingPresenter(repositoryProvider.get(), mSchedulerProvider.get(), mTrackerProvider.get());
  }

  public static NotificationSettingPresenter_Factory create(
      Provider<SettingsRepository> repositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<ScreenTracker> mTrackerProvider) {
    return new NotificationSettingPresenter_Factory(repositoryProvider, mSchedulerProvider, mTrackerProvider);
  }
}
