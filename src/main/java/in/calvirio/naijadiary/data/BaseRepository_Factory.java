/*
 * Dagger factory that builds BaseRepository from four injected providers. It only stores the
 * providers at construction. Each get() call asks every provider for a value and passes them in
 * the constructor's order: context, DAO session, common service and scheduler provider.
 */
package in.calvirio.naijadiary.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<Context> mContextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<SchedulerProvider> baseSchedulerProvider;

  public BaseRepository_Factory(
      Provider<Context> mContextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    this.mContextProvider = mContextProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  /**
   * Makes a new repository on every call, and nothing is cached here; whether the app shares one
   * instance depends on the component that holds this factory.
   */
  @Override
  public BaseRepository get() {
    return new BaseRepository(
        mContextProvider.get(),
        daoSessionProvider.get(),
        commonServiceProvider.get(),
        baseSchedulerProvider.get());
  }

  /**
   * Static entry point the generated component uses; it wraps the same four providers in the same
   * order as the constructor.
   */
  public static BaseRepository_Factory create(
        javax.inject.Provider<Context> mContextProvider,
        javax.inject.Provider<DaoSession> daoSessionProvider,
        javax.inject.Provider<CommonService> commonServiceProvider,
        javax.inject.Provider<SchedulerProvider> baseSchedulerProvider) {
    return new BaseRepository_Factory(
        mContextProvider,
        daoSessionProvider,
        commonServiceProvider,
        baseSchedulerProvider);
  }
}
