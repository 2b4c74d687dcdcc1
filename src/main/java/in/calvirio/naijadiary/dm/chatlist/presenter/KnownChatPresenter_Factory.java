package in.calvirio.naijadiary.dm.chatlist.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

/**
 * Each get() returns a new KnownChatPresenter. This factory never holds an instance.
 */
public final class KnownChatPresenter_Factory implements Factory<KnownChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public KnownChatPresenter_Factory(
      Provider<DMRepository> mDMRepositoryProvider, Provider<SchedulerProvider> mSchedulerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public KnownChatPresenter get() {
    // The providers are read on every call, so each presenter receives whatever those providers
    // return at that moment.
    return new KnownChatPresenter(mDMRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static KnownChatPresenter_Factory create(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new KnownChatPresenter_Factory(mDMRepositoryProvider, mSchedulerProvider);
  }
}
