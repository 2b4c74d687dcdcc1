/*
 * Provides the GoogleServiceApi by handing a Gson and an OkHttpClient to the module, the same pair
 * of inputs the Retrofit factory takes, and checking the result for null. Both providers are
 * consulted on each get(), so repeated calls repeat the whole lookup.
 */
package in.calvirio.naijadiary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.data.upload.GoogleServiceApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideGoogleApiServiceFactory
    implements Factory<GoogleServiceApi> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideGoogleApiServiceFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GoogleServiceApi get() {
    return Preconditions.checkNotNull(
        module.provideGoogleApiService(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideGoogleApiServiceFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideGoogleApiServiceFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static form for callers that already hold both values; it performs the same module call and
   * null check.
   */
  public static GoogleServiceApi proxyProvideGoogleApiService(NetModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideGoogleApiService(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
