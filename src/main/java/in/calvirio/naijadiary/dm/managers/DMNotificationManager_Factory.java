/*
 * Dagger factory that builds a new DMNotificationManager from the provided Context on every get
 * call; create is a static shortcut for the constructor.
 */
package in.calvirio.naijadiary.dm.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DMNotificationManager_Factory implements Factory<DMNotificationManager> {
  private final Provider<Context> mContextProvider;

  public DMNotificationManager_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public DMNotificationManager get() {
    return new DMNotificationManager(mContextProvider.get());
  }

  public static DMNotificationManager_Factory create(Provider<Context> mContextProvider) {
    return new DMNotificationManager_Factory(mContextProvider);
  }
}
