/*
 * Builds ProfilePostsPresenter instances from a post repository provider, a scheduler provider and
 * a Context provider. Every get call constructs a new presenter from whatever those providers
 * currently return. Reuse of one presenter can only come from scoping applied outside this class.
 * The static create method is the way to obtain the factory from the three providers.
 */
package in.calvirio.naijadiary.profile.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class ProfilePostsPresenter_Factory implements Factory<ProfilePostsPresenter> {
  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<Context> mContextProvider;

  public ProfilePostsPresenter_Factory(
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ProfilePostsPresenter get() {
    // Constructor arguments are pulled in parameter order: repository, schedulers, context.
    return new ProfilePostsPresenter(
        mPostRepositoryProvider.get(), mSchedulerProvider.get(), mContextProvider.get());
  }

  public static ProfilePostsPresenter_Factory create(
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<Context> mContextProvider) {
    return new ProfilePostsPresenter_Factory(
        mPostRepositoryProvider, mSchedulerProvider, mContextProvider);
  }
}
