/*
 * Builds a TagSearchPresenter on each get() by pulling a ShareChatRepository and a
 * SchedulerProvider from their providers and passing them to the @Inject constructor. create
 * builds the factory from the two providers.
 */
package in.calvirio.naijadiary.search2.presenters;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class TagSearchPresenter_Factory implements Factory<TagSearchPresenter> {
  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TagSearchPresenter_Factory(Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TagSearchPresenter get() {
    // Each call makes a new presenter, and the constructor starts that presenter's logged-in-user
    // lookup.
    return new TagSearchPresenter(shareChatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static TagSearchPresenter_Factory create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TagSearchPresenter_Factory(shareChatRepositoryProvider, schedulerProvider);
  }
}
