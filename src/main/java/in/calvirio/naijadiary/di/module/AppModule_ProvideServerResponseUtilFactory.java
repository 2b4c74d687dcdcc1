/*
 * Builds a ServerResponseUtil from a Context supplied by contextProvider, passing it to the module
 * and throwing a NullPointerException on a null result. The Context is fetched at each get(), and
 * the static proxy offers the same call for a Context already at hand.
 */
package in.calvirio.naijadiary.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;

import javax.inject.Provider;

public final class AppModule_ProvideServerResponseUtilFactory implements Factory<ServerResponseUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideServerResponseUtilFactory(
      AppModule module, Provider<Context> contextProvider) {
    // Only the references are kept; neither the module nor the provider is invoked until get().
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerResponseUtil get() {
    return Preconditions.checkNotNull(
        module.provideServerResponseUtil(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideServerResponseUtilFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideServerResponseUtilFactory(module, contextProvider);
  }

  public static ServerResponseUtil proxyProvideServerResponseUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideServerResponseUtil(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
