/*
 * Dagger Factory that builds UploadRepository from eight Providers. The providers are stored at
 * construction and resolved only inside get(), so no dependency is created until a repository is
 * actually requested. Each get() call asks every provider in turn and hands the results, in
 * constructor order, to a new UploadRepository. The factory keeps no cache, so sharing a single
 * instance depends on how the factory is wrapped by its caller.
 */
package in.calvirio.naijadiary.data.upload;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  private final Provider<FileUploadService> fileUploadServiceProvider;

  private final Provider<GoogleServiceApi> googleServiceApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<CommonService> commonServiceProvider;

  /**
   * Only stores the eight providers and calls none of them, so building the factory is cheap and
   * has no side effects on the dependencies.
   */
  public UploadRepository_Factory(
      Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<FileUploadService> fileUploadServiceProvider,
      Provider<GoogleServiceApi> googleServiceApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<CommonService> commonServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
    this.fileUploadServiceProvider = fileUploadServiceProvider;
    this.googleServiceApiProvider = googleServiceApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  /**
   * Argument order must match UploadRepository's constructor exactly. Whether each dependency is
   * fresh or shared depends on that provider's own binding, not on this method.
   */
  @Override
  public UploadRepository get() {
    return new UploadRepository(
        appContextProvider.get(),
        gsonProvider.get(),
        splashAbTestUtilProvider.get(),
        fileUploadServiceProvider.get(),
        googleServiceApiProvider.get(),
        schedulerProvider.get(),
        daoSessionProvider.get(),
        commonServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same eight providers in the
   * same order.
   */
  public static UploadRepository_Factory create(
      Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<FileUploadService> fileUploadServiceProvider,
      Provider<GoogleServiceApi> googleServiceApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<CommonService> commonServiceProvider) {
    return new UploadRepository_Factory(
        appContextProvider,
        gsonProvider,
        splashAbTestUtilProvider,
        fileUploadServiceProvider,
        googleServiceApiProvider,
        schedulerProvider,
        daoSessionProvider,
        commonServiceProvider);
  }
}
