package in.calvirio.naijadiary.dm.chatlist.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

/**
 * Each get() builds a new ChatListPresenter. Nothing is cached here, so any sharing depends on how
 * the providers are scoped.
 */
public final class ChatListPresenter_Factory implements Factory<ChatListPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public ChatListPresenter_Factory(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public ChatListPresenter get() {
    // The providers are queried on every call, in constructor argument order: repository, tracker,
    // then scheduler.
    return new ChatListPresenter(
        mDMRepositoryProvider.get(), mTrackerProvider.get(), mSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the providers without calling them.
   */
  public static ChatListPresenter_Factory create(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new ChatListPresenter_Factory(
        mDMRepositoryProvider, mTrackerProvider, mSchedulerProvider);
  }
}
