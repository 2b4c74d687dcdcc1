/*
 * Dagger factory that builds a new CommentPresenter on each get call from four providers: the
 * comment, ShareChat and post repositories plus a SchedulerProvider. The static create method
 * wraps these providers into a factory. Nothing is cached here, so whether repeated get calls
 * share dependencies is decided by how each provider is scoped.
 */
package in.calvirio.naijadiary.comment.commentList.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public CommentPresenter_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public CommentPresenter get() {
    // The providers are read in the order of the constructor's parameters; changing that
    // constructor's signature means changing this call and create too.
    return new CommentPresenter(commentRepositoryProvider.get(), shareChatRepositoryProvider.get(), postRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static CommentPresenter_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    // create only forwards its arguments to the constructor, which stores the four providers
    // without checking them.
    return new CommentPresenter_Factory(commentRepositoryProvider, shareChatRepositoryProvider, postRepositoryProvider, mSchedulerProvider);
  }
}
