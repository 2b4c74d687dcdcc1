/*
 * Links NetModule.provideUploadApi to the injection graph. get reads a Gson and an OkHttpClient on
 * every call and passes them to the module in that order. proxyProvideUploadApi does the same with
 * values handed in directly. A null from the module becomes a NullPointerException with the
 * message shown, so it is never injected.
 */
package in.calvirio.naijadiary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.data.upload.FileUploadService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a FileUploadService from NetModule, using Gson and the OkHttpClient taken from their
 * providers.
 */
public final class NetModule_ProvideUploadApiFactory implements Factory<FileUploadService> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideUploadApiFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FileUploadService get() {
    // Each call goes back to the module with fresh provider values; the argument order must match
    // provideUploadApi(Gson, OkHttpClient).
    return Preconditions.checkNotNull(
        module.provideUploadApi(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideUploadApiFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideUploadApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static entry point for callers that already hold the module and both arguments, with the same
   * null rejection as get.
   */
  public static FileUploadService proxyProvideUploadApi(
      NetModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideUploadApi(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
