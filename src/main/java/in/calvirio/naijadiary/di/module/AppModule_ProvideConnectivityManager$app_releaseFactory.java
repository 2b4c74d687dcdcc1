/*
 * Supplies a ConnectivityManager by fetching a Context from contextProvider and passing it to the
 * module's provide method, throwing a NullPointerException if the module returns null. The
 * provider is resolved on every get(), never at construction, and nothing is cached.
 */
package in.calvirio.naijadiary.di.module;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityManager$app_releaseFactory
    implements Factory<ConnectivityManager>
{
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityManager$app_releaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return Preconditions.checkNotNull(
        module.provideConnectivityManager$app_release(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideConnectivityManager$app_releaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectivityManager$app_releaseFactory(module, contextProvider);
  }

  /**
   * Makes the same call with the same null check as get(), but takes a Context the caller already
   * holds instead of a provider.
   */
  public static ConnectivityManager proxyProvideConnectivityManager$app_release(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager$app_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
