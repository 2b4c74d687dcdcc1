package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.data.events.EventService;

import javax.inject.Provider;

/**
 * Builds an EventService from a Retrofit. Each get() repeats the provider lookup and the module call.
 */
public final class NetModule_ProvideEventsServiceFactory implements Factory<EventService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideEventsServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  @Override
  public EventService get() {
    return Preconditions.checkNotNull(
        module.provideEventsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideEventsServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideEventsServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route with the same null check. It takes the Retrofit directly.
   */
  public static EventService proxyProvideEventsService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideEventsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
