/*
 * Creates LanguageSelectPresenter instances for Dagger by holding one Provider per constructor
 * dependency and resolving them on each get(). Since every get() calls every provider again, the
 * result is a new presenter each time, and unscoped dependencies are also new per call; any
 * sharing comes only from how the passed-in providers are scoped. The static create method is an
 * equivalent of the constructor and does no work beyond it.
 */
package in.calvirio.naijadiary.login.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class LanguageSelectPresenter_Factory implements Factory<LanguageSelectPresenter> {
  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  /**
   * Only stores the providers; nothing is created until get() runs, so building the factory has no
   * side effects.
   */
  public LanguageSelectPresenter_Factory(
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mContextProvider = mContextProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public LanguageSelectPresenter get() {
    // Arguments are passed in the presenter constructor's parameter order: A/B util, scheduler,
    // context, service, repository. A change to that constructor's signature must be mirrored here
    // and in both parameter lists.
    return new LanguageSelectPresenter(
        splashAbTestUtilProvider.get(),
        mSchedulerProvider.get(),
        mContextProvider.get(),
        commonServiceProvider.get(),
        baseRepositoryProvider.get());
  }

  public static LanguageSelectPresenter_Factory create(
      Provider<SplashAbTestUtil> splashAbTestUtilProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    return new LanguageSelectPresenter_Factory(
        splashAbTestUtilProvider,
        mSchedulerProvider,
        mContextProvider,
        commonServiceProvider,
        baseRepositoryProvider);
  }
}
