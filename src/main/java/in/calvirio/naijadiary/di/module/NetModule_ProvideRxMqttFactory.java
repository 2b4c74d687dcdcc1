/*
 * Supplies an RxMqttProtocol to the injection graph by calling NetModule.provideRxMqtt with a
 * Context and a Gson read from their providers on each get call. The static create method wires a
 * factory from providers. proxyProvideRxMqtt gives the same result for callers that already hold
 * the module, context and Gson. Both paths reject a null result.
 */
package in.calvirio.naijadiary.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol;

import javax.inject.Provider;

public final class NetModule_ProvideRxMqttFactory implements Factory<RxMqttProtocol> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRxMqttFactory(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxMqttProtocol get() {
    // Nothing is cached here: each get reads both providers and calls the module again, so
    // repeated calls yield a new object unless provideRxMqtt itself returns a shared one.
    return Preconditions.checkNotNull(
        module.provideRxMqtt(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRxMqttFactory create(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRxMqttFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that hold plain values instead of providers; it applies the same null
   * check as get.
   */
  public static RxMqttProtocol proxyProvideRxMqtt(
      NetModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRxMqtt(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
