/*
 * Dagger factory for ShareChatRepositoryImpl. It stores six providers and, on each get(), asks
 * every one for a value and passes them in constructor order: context, DAO session, search
 * service, database helper, scheduler provider and common service. Any mismatch between that order
 * and the constructor's would fail to compile only where the types differ.
 */
package in.calvirio.naijadiary.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.local.DbHelper;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.remote.ShareChatService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ShareChatRepositoryImpl_Factory implements Factory<ShareChatRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ShareChatService> apiProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CommonService> commonServiceProvider;

  public ShareChatRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ShareChatService> apiProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.contextProvider = contextProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public ShareChatRepositoryImpl get() {
    return new ShareChatRepositoryImpl(
        contextProvider.get(),
        daoSessionProvider.get(),
        apiProvider.get(),
        dbHelperProvider.get(),
        schedulerProvider.get(),
        commonServiceProvider.get());
  }

  /**
   * Static entry point used by the generated component. It takes the six providers in the same
   * order as the constructor and only wraps them, without calling any provider yet.
   */
  public static ShareChatRepositoryImpl_Factory create(
        javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<DaoSession> daoSessionProvider,
        javax.inject.Provider<ShareChatService> apiProvider,
        javax.inject.Provider<DbHelper> dbHelperProvider,
        javax.inject.Provider<SchedulerProvider> schedulerProvider,
        javax.inject.Provider<CommonService> commonServiceProvider) {
    return new ShareChatRepositoryImpl_Factory(
        contextProvider,
        daoSessionProvider,
        apiProvider,
        dbHelperProvider,
        schedulerProvider,
        commonServiceProvider);
  }
}
