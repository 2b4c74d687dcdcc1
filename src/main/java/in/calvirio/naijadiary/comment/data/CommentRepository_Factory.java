/*
 * Dagger factory that builds a new CommentRepository on each get call from seven providers. They
 * cover an Android Context, the DAO session, a CommonService, a SchedulerProvider, a Gson
 * instance, the CommentService API and the PostRepository. create only wraps these providers into
 * a factory. Nothing is cached, so whether instances are shared is decided by how each provider is
 * scoped.
 */
package in.calvirio.naijadiary.comment.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class CommentRepository_Factory implements Factory<CommentRepository> {
  private final Provider<Context> mContextProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the Retrofit interface declared in CommentService, which is passed in as the
   * repository's sixth argument.
   */
  private final Provider<CommentService> commentApiProvider;

  /**
   * Because the comment repository depends on PostRepository, any dependency running back from the
   * post side to this repository would need a Provider or Lazy to avoid a cycle.
   */
  private final Provider<PostRepository> mPostRepositoryProvider;

  public CommentRepository_Factory(Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<Gson> gsonProvider,
      Provider<CommentService> commentApiProvider,
      Provider<PostRepository> mPostRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.gsonProvider = gsonProvider;
    this.commentApiProvider = commentApiProvider;
    this.mPostRepositoryProvider = mPostRepositoryProvider;
  }

  @Override
  public CommentRepository get() {
    // The arguments follow the constructor's parameter order exactly; mixing up two parameters of
    // the same type would not be caught when the code compiles.
    return new CommentRepository(mContextProvider.get(), mDaoSessionProvider.get(), commonServiceProvider.get(), mSchedulerProvider.get(), gsonProvider.get(), commentApiProvider.get(), mPostRepositoryProvider.get());
  }

  public static CommentRepository_Factory create(Provider<Context> mContextProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<CommonService> commonServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<Gson> gsonProvider,
      Provider<CommentService> commentApiProvider,
      Provider<PostRepository> mPostRepositoryProvider) {
    return new CommentRepository_Factory(mContextProvider, mDaoSessionProvider, commonServiceProvider, mSchedulerProvider, gsonProvider, commentApiProvider, mPostRepositoryProvider);
  }
}
