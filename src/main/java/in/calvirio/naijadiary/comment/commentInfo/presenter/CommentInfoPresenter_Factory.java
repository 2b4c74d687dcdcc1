/*
 * Dagger factory that builds a new CommentInfoPresenter on each get call, taking a
 * CommentRepository and a SchedulerProvider from their providers at that moment. The static create
 * method wraps the two providers into a factory.
 */
package in.calvirio.naijadiary.comment.commentInfo.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class CommentInfoPresenter_Factory implements Factory<CommentInfoPresenter> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public CommentInfoPresenter_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public CommentInfoPresenter get() {
    // Whether the presenter receives shared or fresh dependencies depends on how each provider is
    // scoped, not on this factory.
    return new CommentInfoPresenter(commentRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static CommentInfoPresenter_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new CommentInfoPresenter_Factory(commentRepositoryProvider, mSchedulerProvider);
  }
}
