/*
 * Creates a new DbHelperImpl on every get(), drawing a Context, a DaoSession and a
 * SchedulerProvider from its Providers in constructor order. DbHelperImpl is marked @Singleton,
 * but this factory does not cache, so one shared instance depends on the component that wraps the
 * factory. Because the constructor also builds a ServerResponseUtil, each get() creates one of
 * those as well.
 */
package in.calvirio.naijadiary.data.local;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class DbHelperImpl_Factory implements Factory<DbHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DbHelperImpl_Factory(
      Provider<Context> contextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DbHelperImpl get() {
    return new DbHelperImpl(contextProvider.get(), daoSessionProvider.get(), schedulerProvider.get());
  }

  public static DbHelperImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DbHelperImpl_Factory(contextProvider, daoSessionProvider, schedulerProvider);
  }
}
