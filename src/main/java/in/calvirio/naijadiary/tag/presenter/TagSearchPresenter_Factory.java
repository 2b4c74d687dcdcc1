package in.calvirio.naijadiary.tag.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new TagSearchPresenter on every get(). This factory keeps no instance between calls.
 */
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
    // The order must match the presenter constructor: the repository first, then the scheduler
    // provider.
    return new TagSearchPresenter(shareChatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static TagSearchPresenter_Factory create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TagSearchPresenter_Factory(shareChatRepositoryProvider, schedulerProvider);
  }
}
