package in.calvirio.naijadiary.di.module;

import com.google.gson.Gson;

import dagger.b.c_2;
import dagger.b.f_2;

import in.calvirio.naijadiary.data.upload.FileUploadService;

import javax.inject.Provider;

import okhttp3.x;

/**
 * Builds a FileUploadService from NetModule, using Gson and the x client taken from their
 * providers.
 */
public final class NetModule_ProvideUploadApiFactory implements c_2<FileUploadService> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<x> okHttpClientProvider;

  public NetModule_ProvideUploadApiFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<x> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FileUploadService get() {
    // provideUploadApi runs again on every call. This factory caches nothing, so reuse depends on
    // how the binding is scoped.
    return f_2.a(
        module.provideUploadApi(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideUploadApiFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<x> okHttpClientProvider) {
    return new NetModule_ProvideUploadApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Same construction as get(), for callers that already hold the module and both arguments.
   */
  public static FileUploadService proxyProvideUploadApi(
      NetModule instance, Gson gson, x okHttpClient) {
    return f_2.a(
        instance.provideUploadApi(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
