/*
 * Creates a DMService from a Gson and an OkHttpClient; unlike most service factories here, it
 * takes no Retrofit provider. get() resolves both providers on every call and passes them to the
 * module, and a null service is rejected with a NullPointerException.
 */
package in.calvirio.naijadiary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.dm.data.remote.DMService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideDMServiceFactory implements Factory<DMService> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideDMServiceFactory(NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DMService get() {
    // Java evaluates arguments left to right, so gsonProvider is queried before
    // okHttpClientProvider. An exception from the Gson side means the client is never requested.
    return Preconditions.checkNotNull(
        module.provideDMService(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideDMServiceFactory create(NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideDMServiceFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static DMService proxyProvideDMService(NetModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideDMService(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
