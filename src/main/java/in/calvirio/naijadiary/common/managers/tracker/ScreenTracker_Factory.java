/*
 * Dagger factory that builds a new ScreenTracker from the context provider on each get() call;
 * create only wraps the provider, and this class keeps no instance.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTracker_Factory implements Factory<ScreenTracker> {
  private final Provider<Context> contextProvider;

  public ScreenTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenTracker get() {
    return new ScreenTracker(contextProvider.get());
  }

  public static ScreenTracker_Factory create(Provider<Context> contextProvider) {
    return new ScreenTracker_Factory(contextProvider);
  }
}
