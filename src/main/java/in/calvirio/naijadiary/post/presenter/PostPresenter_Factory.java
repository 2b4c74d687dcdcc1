/*
 * Builds a new PostPresenter on each get() call from a repository, a scheduler provider and a
 * Context. Each value is taken from its stored provider at call time. create is a static wrapper
 * around the constructor.
 */
package in.calvirio.naijadiary.post.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class PostPresenter_Factory implements Factory<PostPresenter> {
  private final Provider<PostRepository> mRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<Context> mContextProvider;

  public PostPresenter_Factory(
      Provider<PostRepository> mRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mContextProvider = mContextProvider;
  }

  /**
   * Order follows the PostPresenter constructor: repository, scheduler, then context.
   */
  @Override
  public PostPresenter get() {
    return new PostPresenter(
        mRepositoryProvider.get(), mSchedulerProvider.get(), mContextProvider.get());
  }

  public static PostPresenter_Factory create(
      Provider<PostRepository> mRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    return new PostPresenter_Factory(mRepositoryProvider, mSchedulerProvider, mContextProvider);
  }
}
