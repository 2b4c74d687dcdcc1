package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.post.data.remote.PostService;

import javax.inject.Provider;

/**
 * Builds a PostService from a Retrofit. Each get() repeats the provider lookup and the module call.
 */
public final class NetModule_ProvidePostServiceFactory implements Factory<PostService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidePostServiceFactory(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  @Override
  public PostService get() {
    return Preconditions.checkNotNull(
        module.providePostService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvidePostServiceFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidePostServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static PostService proxyProvidePostService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePostService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
