package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.comment.data.CommentService;

import javax.inject.Provider;

/**
 * Builds a CommentService from a Retrofit. No service is kept, so each get() repeats the provider and
 * module calls.
 */
public final class NetModule_ProvideCommentServiceFactory implements Factory<CommentService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCommentServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  @Override
  public CommentService get() {
    return Preconditions.checkNotNull(
        module.provideCommentService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideCommentServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideCommentServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static CommentService proxyProvideCommentService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCommentService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
