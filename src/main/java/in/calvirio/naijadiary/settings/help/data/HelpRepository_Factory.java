/*
 * Builds HelpRepository instances for Dagger from five providers: a Context, a DaoSession, a
 * HelpService, a CommonService and a SchedulerProvider. The providers are stored at construction.
 * Each get() call pulls one value from every provider at that moment and passes them to a new
 * HelpRepository. The factory itself caches nothing, so any sharing of these dependencies depends
 * on how the providers are bound.
 */
package in.calvirio.naijadiary.settings.help.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.data.remote.HelpService;

import javax.inject.Provider;

public final class HelpRepository_Factory implements Factory<HelpRepository> {
  private final Provider<Context> mContextProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<HelpService> mHelpServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public HelpRepository_Factory(Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<HelpService> mHelpServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.mContextProvider = mContextProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mHelpServiceProvider = mHelpServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HelpRepository get() {
    // The providers are read in argument order, left to right, each exactly once per call, and a
    // new repository is returned every time.
    return new HelpRepository(mContextProvider.get(), mDaoSessionProvider.get(), mHelpServiceProvider.get(), commonServiceProvider.get(), schedulerProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order.
   */
  public static HelpRepository_Factory create(Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<HelpService> mHelpServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HelpRepository_Factory(mContextProvider, mDaoSessionProvider, mHelpServiceProvider, commonServiceProvider, schedulerProvider);
  }
}
