/*
 * Hands out the module's SchedulerProvider, throwing a NullPointerException if the module returns
 * null. It has no providers of its own, so get() and the static proxy differ only in whether the
 * module comes from the field or from an argument.
 */
package in.calvirio.naijadiary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.di.util.SchedulerProvider;

public final class AppModule_ProvideSchedulers$app_releaseFactory
    implements Factory<SchedulerProvider> {
  private final AppModule module;

  public AppModule_ProvideSchedulers$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every invocation and keeps no result.
   */
  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.provideSchedulers$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSchedulers$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideSchedulers$app_releaseFactory(module);
  }

  public static SchedulerProvider proxyProvideSchedulers$app_release(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSchedulers$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
