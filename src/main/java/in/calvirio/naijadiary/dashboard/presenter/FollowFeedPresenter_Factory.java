/*
 * Creates FollowFeedPresenter objects on demand. It holds providers for the post repository, the
 * scheduler source and the context, and each get() builds a fresh presenter from whatever those
 * providers return at that moment.
 */
package in.calvirio.naijadiary.dashboard.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class FollowFeedPresenter_Factory implements Factory<FollowFeedPresenter> {
  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<Context> mContextProvider;

  /**
   * The providers are stored but not resolved, so nothing is fetched until get() runs.
   */
  public FollowFeedPresenter_Factory(
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public FollowFeedPresenter get() {
    // The arguments follow the order of FollowFeedPresenter's constructor. Each call yields a new
    // presenter, and whether its dependencies are shared depends on how their providers are
    // scoped.
    return new FollowFeedPresenter(
        mPostRepositoryProvider.get(), mSchedulerProvider.get(), mContextProvider.get());
  }

  public static FollowFeedPresenter_Factory create(
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    return new FollowFeedPresenter_Factory(
        mPostRepositoryProvider, mSchedulerProvider, mContextProvider);
  }
}
