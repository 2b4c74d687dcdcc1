package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.data.remote.CommonService;

import javax.inject.Provider;

/**
 * Builds a CommonService from a Retrofit. Each get() repeats the provider lookup and the module call.
 */
public final class NetModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCommonServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  @Override
  public CommonService get() {
    return Preconditions.checkNotNull(
        module.provideCommonService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideCommonServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static CommonService proxyProvideCommonService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCommonService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
