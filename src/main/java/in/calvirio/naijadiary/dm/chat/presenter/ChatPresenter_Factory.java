/*
 * Builds ChatPresenter instances from five providers: the DM and post repositories, a scheduler
 * provider, a screen tracker and the referrer string. The providers are only stored at
 * construction and are resolved inside get(), so each dependency is fetched at the moment a
 * presenter is built. Any sharing or scoping of those dependencies is left to the providers
 * themselves. The static create method is a plain alternative to calling the constructor.
 */
package in.calvirio.naijadiary.dm.chat.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  /**
   * The value it yields may be null, since the module's referrer binding is nullable, and it is
   * passed on unchanged to the presenter.
   */
  private final Provider<String> referrerProvider;

  public ChatPresenter_Factory(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<String> referrerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.referrerProvider = referrerProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each call invokes get() on every provider anew. Whether two presenters share a repository or
    // tracker therefore depends on how those providers are scoped, not on this factory.
    return new ChatPresenter(
        mDMRepositoryProvider.get(),
        mPostRepositoryProvider.get(),
        mSchedulerProvider.get(),
        mTrackerProvider.get(),
        referrerProvider.get());
  }

  public static ChatPresenter_Factory create(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<String> referrerProvider) {
    return new ChatPresenter_Factory(
        mDMRepositoryProvider,
        mPostRepositoryProvider,
        mSchedulerProvider,
        mTrackerProvider,
        referrerProvider);
  }
}
