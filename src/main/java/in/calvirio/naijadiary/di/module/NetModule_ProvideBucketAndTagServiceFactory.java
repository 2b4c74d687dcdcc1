package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService;

import javax.inject.Provider;

/**
 * Builds a BucketAndTagService from a Retrofit. Each get() asks retrofitProvider again, which in turn
 * asks for Gson and OkHttpClient.
 */
public final class NetModule_ProvideBucketAndTagServiceFactory implements Factory<BucketAndTagService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideBucketAndTagServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null service from the module throws here. Callers never receive one.
   */
  @Override
  public BucketAndTagService get() {
    return Preconditions.checkNotNull(
        module.provideBucketAndTagService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideBucketAndTagServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideBucketAndTagServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly instead of a provider.
   */
  public static BucketAndTagService proxyProvideBucketAndTagService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBucketAndTagService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
