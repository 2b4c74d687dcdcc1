/*
 * Builds HomePresenter instances from nine dependency providers, covering the context, the
 * bucket/tag, post, DM and settings repositories, scheduling, an A/B test helper and two trackers.
 * The constructor and the static create() only store the providers. Every lookup is deferred to
 * get(), which calls each provider once and passes the results into a new HomePresenter.
 */
package in.calvirio.naijadiary.dashboard.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Each field holds a provider rather than a value, so the dependency it yields is resolved on
   * every get() call instead of when the factory is constructed.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider;

  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SplashAbTestUtil> mSplashAbTestUtilProvider;

  private final Provider<ScreenTracker> mTrackerProvider;

  private final Provider<BranchTracker> mBranchTrackerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public HomePresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SplashAbTestUtil> mSplashAbTestUtilProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<BranchTracker> mBranchTrackerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBucketAndTagRepositoryProvider = mBucketAndTagRepositoryProvider;
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSplashAbTestUtilProvider = mSplashAbTestUtilProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mBranchTrackerProvider = mBranchTrackerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Returns a new HomePresenter on every call. The factory keeps no reference to it, so two calls
   * give two separate presenters, each with its own round of provider lookups.
   */
  @Override
  public HomePresenter get() {
    // The arguments follow HomePresenter's constructor order. Adding, removing or reordering a
    // constructor parameter means changing this call, the fields, the constructor and create()
    // together. Two providers of the same type in swapped positions would still compile.
    return new HomePresenter(
        mContextProvider.get(),
        mBucketAndTagRepositoryProvider.get(),
        mPostRepositoryProvider.get(),
        mSchedulerProvider.get(),
        mDMRepositoryProvider.get(),
        mSplashAbTestUtilProvider.get(),
        mTrackerProvider.get(),
        mBranchTrackerProvider.get(),
        settingsRepositoryProvider.get());
  }

  /**
   * Gives the same result as the constructor. It only wraps the nine providers and neither checks
   * nor resolves them.
   */
  public static HomePresenter_Factory create(
      Provider<Context> mContextProvider,
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SplashAbTestUtil> mSplashAbTestUtilProvider,
      Provider<ScreenTracker> mTrackerProvider,
      Provider<BranchTracker> mBranchTrackerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new HomePresenter_Factory(
        mContextProvider,
        mBucketAndTagRepositoryProvider,
        mPostRepositoryProvider,
        mSchedulerProvider,
        mDMRepositoryProvider,
        mSplashAbTestUtilProvider,
        mTrackerProvider,
        mBranchTrackerProvider,
        settingsRepositoryProvider);
  }
}
