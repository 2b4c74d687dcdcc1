/*
 * Dagger factory that builds a BranchTracker on each get() call from a Context and a
 * BaseRepository taken from the two providers it stores; create only wraps those providers.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;

import javax.inject.Provider;

public final class BranchTracker_Factory implements Factory<BranchTracker> {
  private final Provider<Context> mContextProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  public BranchTracker_Factory(
      Provider<Context> mContextProvider, Provider<BaseRepository> baseRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public BranchTracker get() {
    // This factory holds no instance, so each call constructs a new BranchTracker, reading the
    // context provider before the repository provider.
    return new BranchTracker(mContextProvider.get(), baseRepositoryProvider.get());
  }

  public static BranchTracker_Factory create(
    Provider<Context> mContextProvider,
    Provider<BaseRepository> baseRepositoryProvider) {
    return new BranchTracker_Factory(mContextProvider, baseRepositoryProvider);
  }
}
