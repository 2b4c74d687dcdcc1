/*
 * Turns the Application from applicationProvider into a Context through the module, rejecting a
 * null result with a NullPointerException. get() queries the provider each time it runs, so the
 * Application is looked up lazily rather than when the factory is built.
 */
package in.calvirio.naijadiary.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContext$app_releaseFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext$app_release(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideContext$app_releaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideContext$app_releaseFactory(module, applicationProvider);
  }

  /**
   * Static route that skips the provider: the Application is passed in directly and the result
   * gets the same null check.
   */
  public static Context proxyProvideContext$app_release(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideContext$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
