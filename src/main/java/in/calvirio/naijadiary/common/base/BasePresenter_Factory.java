/*
 * Dagger factory that builds a new BasePresenter on each get, passing the repository and
 * schedulers read from their providers at that moment.
 */
package in.calvirio.naijadiary.common.base;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseView> implements Factory<BasePresenter<V>> {
  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BasePresenter_Factory(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BasePresenter<V> get() {
    // Each call reads both providers again, so every presenter gets whatever they supply at that
    // time.
    return new BasePresenter<V>(
        shareChatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static <V extends BaseView> BasePresenter_Factory<V> create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Unlike the no-argument factory, create allocates a new factory on every call because this
    // one holds providers.
    return new BasePresenter_Factory<V>(shareChatRepositoryProvider, schedulerProvider);
  }
}
