/*
 * Builds FollowPresenter objects from a BaseRepository, a SchedulerProvider and an Android
 * Context, each taken from its own provider. The providers are held for the factory's lifetime and
 * read only inside get().
 */
package in.calvirio.naijadiary.followfriends.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  /**
   * Holds the BaseRepository source, which is passed as the presenter's first constructor
   * argument.
   */
  private final Provider<BaseRepository> contactRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  /**
   * Provides the Context given to the presenter as its last argument.
   */
  private final Provider<Context> contextProvider;

  public FollowPresenter_Factory(Provider<BaseRepository> contactRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<Context> contextProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call creates a new presenter. It passes repository, scheduler and context in that order,
   * which must match FollowPresenter's constructor.
   */
  @Override
  public FollowPresenter get() {
    return new FollowPresenter(contactRepositoryProvider.get(), mSchedulerProvider.get(), contextProvider.get());
  }

  /**
   * Static helper that only wraps the three providers in a new factory.
   */
  public static FollowPresenter_Factory create(
      Provider<BaseRepository> contactRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<Context> contextProvider) {
    return new FollowPresenter_Factory(contactRepositoryProvider, mSchedulerProvider, contextProvider);
  }
}
