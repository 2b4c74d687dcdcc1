package in.calvirio.naijadiary.tag.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new CreateTagPresenter on every get(). This factory keeps no instance between calls.
 */
public final class CreateTagPresenter_Factory implements Factory<CreateTagPresenter> {
  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CreateTagPresenter_Factory(Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CreateTagPresenter get() {
    // The order must match the presenter constructor: the repository first, then the scheduler
    // provider.
    return new CreateTagPresenter(shareChatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CreateTagPresenter_Factory create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CreateTagPresenter_Factory(shareChatRepositoryProvider, schedulerProvider);
  }
}
