/*
 * Builds a Gson, the type the Retrofit, DM and Google API factories here accept, from a DaoSession
 * and a ServerResponseUtil. Each get() pulls both dependencies from their providers and calls the
 * module, so a fresh lookup happens every time. A null Gson is rejected with a
 * NullPointerException.
 */
package in.calvirio.naijadiary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.dao.DaoSession;

import javax.inject.Provider;

public final class NetModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ServerResponseUtil> serverResponseUtilProvider;

  public NetModule_ProvideGson$app_releaseFactory(
      NetModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<ServerResponseUtil> serverResponseUtilProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.serverResponseUtilProvider = serverResponseUtilProvider;
  }

  @Override
  public Gson get() {
    // daoSessionProvider is resolved before serverResponseUtilProvider, so a failure in the
    // DaoSession chain stops the call before the ServerResponseUtil is requested.
    return Preconditions.checkNotNull(
        module.provideGson$app_release(daoSessionProvider.get(), serverResponseUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideGson$app_releaseFactory create(
      NetModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<ServerResponseUtil> serverResponseUtilProvider) {
    return new NetModule_ProvideGson$app_releaseFactory(
        module, daoSessionProvider, serverResponseUtilProvider);
  }

  /**
   * Direct route for callers with both inputs already built; it applies the same null check.
   */
  public static Gson proxyProvideGson$app_release(NetModule instance, DaoSession daoSession, ServerResponseUtil serverResponseUtil) {
    return Preconditions.checkNotNull(
        instance.provideGson$app_release(daoSession, serverResponseUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
