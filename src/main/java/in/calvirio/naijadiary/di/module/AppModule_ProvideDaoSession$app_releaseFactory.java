/*
 * Produces a DaoSession by giving the module a Context drawn from contextProvider and refusing a
 * null result. Nothing is stored, so each get() fetches the Context again and asks the module for
 * a session; whether those sessions are shared depends on the module.
 */
package in.calvirio.naijadiary.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.dao.DaoSession;

import javax.inject.Provider;

public final class AppModule_ProvideDaoSession$app_releaseFactory implements Factory<DaoSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDaoSession$app_releaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession$app_release(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDaoSession$app_releaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDaoSession$app_releaseFactory(module, contextProvider);
  }

  /**
   * Takes the Context directly instead of a provider and applies the same null check as get().
   */
  public static DaoSession proxyProvideDaoSession$app_release(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDaoSession$app_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
