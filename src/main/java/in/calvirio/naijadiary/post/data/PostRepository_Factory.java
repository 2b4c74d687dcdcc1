/*
 * Builds PostRepository objects from seven dependencies. The constructor, or create, stores one
 * provider for each dependency. Each get() call resolves every provider and passes the values to
 * the PostRepository constructor. Every call therefore returns a new repository, and this class
 * caches no instance.
 */
package in.calvirio.naijadiary.post.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.remote.PostService;

import javax.inject.Provider;

public final class PostRepository_Factory implements Factory<PostRepository> {
  /**
   * Providers are kept instead of values, so every get() resolves its dependencies again at call
   * time.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PostService> mApiProvider;

  private final Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  public PostRepository_Factory(
      Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PostService> mApiProvider,
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mApiProvider = mApiProvider;
    this.mBucketAndTagRepositoryProvider = mBucketAndTagRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
  }

  /**
   * Arguments are passed by position, so this order must follow the PostRepository constructor:
   * context, DAO session, post service, bucket-and-tag repository, scheduler, common service, then
   * the A/B test helper.
   */
  @Override
  public PostRepository get() {
    return new PostRepository(
        mContextProvider.get(),
        mDaoSessionProvider.get(),
        mApiProvider.get(),
        mBucketAndTagRepositoryProvider.get(),
        mSchedulerProvider.get(),
        commonServiceProvider.get(),
        splashAbTestUtilProvider.get());
  }

  /**
   * A static wrapper around the constructor; it does no checks or caching.
   */
  public static PostRepository_Factory create(
      Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PostService> mApiProvider,
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    return new PostRepository_Factory(
        mContextProvider,
        mDaoSessionProvider,
        mApiProvider,
        mBucketAndTagRepositoryProvider,
        mSchedulerProvider,
        commonServiceProvider,
        splashAbTestUtilProvider);
  }
}
