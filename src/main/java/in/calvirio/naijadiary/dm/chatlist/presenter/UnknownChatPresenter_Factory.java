package in.calvirio.naijadiary.dm.chatlist.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

/**
 * Each get() returns a new UnknownChatPresenter. This factory never holds an instance.
 */
public final class UnknownChatPresenter_Factory implements Factory<UnknownChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public UnknownChatPresenter_Factory(
      Provider<DMRepository> mDMRepositoryProvider, Provider<SchedulerProvider> mSchedulerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public UnknownChatPresenter get() {
    // The providers are read on every call, so each presenter receives whatever those providers
    // return at that moment.
    return new UnknownChatPresenter(mDMRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static UnknownChatPresenter_Factory create(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new UnknownChatPresenter_Factory(mDMRepositoryProvider, mSchedulerProvider);
  }
}
