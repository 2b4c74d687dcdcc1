/*
 * Creates SharePostChatPresenter instances from three providers: a DMRepository, a
 * SchedulerProvider and a ScreenTracker. The providers are stored once, and get() draws from all
 * three each time a presenter is needed.
 */
package in.calvirio.naijadiary.dm.sharePost.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class SharePostChatPresenter_Factory implements Factory<SharePostChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  /**
   * Supplies the third constructor argument, after the repository and scheduler.
   */
  private final Provider<ScreenTracker> mTrackerProvider;

  public SharePostChatPresenter_Factory(Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Every call builds a new presenter. The arguments go in as repository, scheduler, then tracker,
   * and that order must match SharePostChatPresenter's constructor or the call will not compile.
   */
  @Override
  public SharePostChatPresenter get() {
    return new SharePostChatPresenter(mDMRepositoryProvider.get(), mSchedulerProvider.get(), mTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It keeps no state and just returns a new factory.
   */
  public static SharePostChatPresenter_Factory create(Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<ScreenTracker> mTrackerProvider) {
    return new SharePostChatPresenter_Factory(mDMRepositoryProvider, mSchedulerProvider, mTrackerProvider);
  }
}
