/*
 * Builds a ProfileSearchPresenter on each get() by pulling a ShareChatRepository and a
 * SchedulerProvider from their providers and passing them to the @Inject constructor. create
 * builds the factory from the two providers.
 */
package in.calvirio.naijadiary.search2.presenters;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ProfileSearchPresenter_Factory implements Factory<ProfileSearchPresenter> {
  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfileSearchPresenter_Factory(Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileSearchPresenter get() {
    // Nothing is cached, so every call returns a new presenter built from whatever instances the
    // providers hand out at that moment.
    return new ProfileSearchPresenter(shareChatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ProfileSearchPresenter_Factory create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProfileSearchPresenter_Factory(shareChatRepositoryProvider, schedulerProvider);
  }
}
