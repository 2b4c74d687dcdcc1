package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.settings.help.data.remote.HelpService;

import javax.inject.Provider;

/**
 * Builds a HelpService from a Retrofit. Each get() repeats the provider lookup and the module call.
 */
public final class NetModule_ProvideHelpServiceFactory implements Factory<HelpService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideHelpServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  @Override
  public HelpService get() {
    return Preconditions.checkNotNull(
        module.provideHelpService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideHelpServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideHelpServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static HelpService proxyProvideHelpService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideHelpService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
