/*
 * Builds ShakeChatPresenter objects on demand from a DMRepository provider and a SchedulerProvider
 * provider.
 */
package in.calvirio.naijadiary.dm.shakechat.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class ShakeChatPresenter_Factory implements Factory<ShakeChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public ShakeChatPresenter_Factory(Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * Every call constructs a new presenter and pulls both dependencies at that moment. The argument
   * order must match the presenter constructor's repository-then-scheduler parameters.
   */
  @Override
  public ShakeChatPresenter get() {
    return new ShakeChatPresenter(mDMRepositoryProvider.get(), mSchedulerProvider.get());
  }

  /**
   * Static shortcut that only wraps the two providers in a new factory.
   */
  public static ShakeChatPresenter_Factory create(Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new ShakeChatPresenter_Factory(mDMRepositoryProvider, mSchedulerProvider);
  }
}
