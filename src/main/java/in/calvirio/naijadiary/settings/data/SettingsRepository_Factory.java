/*
 * Builds SettingsRepository objects from a context, a DaoSession, a CommonService and a scheduler
 * provider. get pulls one value from each provider and passes them in that order to a new
 * repository.
 */
package in.calvirio.naijadiary.settings.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Context> mContextProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public SettingsRepository_Factory(
      Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mContextProvider = mContextProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * Returns a fresh repository on each call. The providers are queried here, not at construction,
   * so a failure in any of them shows up only when get runs.
   */
  @Override
  public SettingsRepository get() {
    return new SettingsRepository(
        mContextProvider.get(),
        mDaoSessionProvider.get(),
        commonServiceProvider.get(),
        mSchedulerProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new SettingsRepository_Factory(
        mContextProvider, mDaoSessionProvider, commonServiceProvider, mSchedulerProvider);
  }
}
