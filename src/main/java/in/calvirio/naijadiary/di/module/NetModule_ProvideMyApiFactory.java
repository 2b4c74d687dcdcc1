/*
 * Yields a ShareChatService by passing a Retrofit from retrofitProvider to the module's
 * provideMyApi method. Each get() requests a Retrofit again and rejects a null service with a
 * NullPointerException.
 */
package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.data.remote.ShareChatService;

import javax.inject.Provider;

public final class NetModule_ProvideMyApiFactory implements Factory<ShareChatService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideMyApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No service is cached, so consecutive calls may return different instances, depending on the
   * module and the Retrofit provider.
   */
  @Override
  public ShareChatService get() {
    return Preconditions.checkNotNull(
        module.provideMyApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideMyApiFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideMyApiFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static ShareChatService proxyProvideMyApi(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMyApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
