/*
 * Builds AccountSettingPresenter objects from six providers: an application context, settings,
 * upload and post repositories, a scheduler provider and a screen tracker. get asks each provider
 * for exactly one value and passes the values in this order to the presenter's constructor. create
 * is a static shorthand for the constructor.
 */
package in.calvirio.naijadiary.settings.accounts;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class AccountSettingPresenter_Factory implements Factory<AccountSettingPresenter> {
  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  /**
   * Holds the providers without calling them, so no dependency is created until get runs.
   */
  public AccountSettingPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ScreenTracker> mTrackerProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Uses new on every call, so two calls never return the same presenter. The order of the
   * provider calls must match the parameter order of the AccountSettingPresenter constructor.
   */
  @Override
  public AccountSettingPresenter get() {
    return new AccountSettingPresenter(
        appContextProvider.get(),
        repositoryProvider.get(),
        uploadRepositoryProvider.get(),
        mPostRepositoryProvider.get(),
        schedulerProvider.get(),
        mTrackerProvider.get());
  }

  /**
   * Same result as the constructor. Callers can build the factory without naming its constructor.
   */
  public static AccountSettingPresenter_Factory create(
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ScreenTracker> mTrackerProvider) {
    return new AccountSettingPresenter_Factory(
        appContextProvider,
        repositoryProvider,
        uploadRepositoryProvider,
        mPostRepositoryProvider,
        schedulerProvider,
        mTrackerProvider);
  }
}
