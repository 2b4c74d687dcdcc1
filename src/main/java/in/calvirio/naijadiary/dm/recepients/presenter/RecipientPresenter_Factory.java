/*
 * Dagger factory for RecipientPresenter: every get call constructs a new presenter from current
 * values of a ShareChatRepository provider and a SchedulerProvider provider, passed in that
 * constructor order.
 */
package in.calvirio.naijadiary.dm.recepients.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class RecipientPresenter_Factory implements Factory<RecipientPresenter> {
  private final Provider<ShareChatRepository> mShareChatRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public RecipientPresenter_Factory(Provider<ShareChatRepository> mShareChatRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mShareChatRepositoryProvider = mShareChatRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public RecipientPresenter get() {
    return new RecipientPresenter(mShareChatRepositoryProvider.get(), mSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the two providers, so no dependency is
   * resolved until get runs.
   */
  public static RecipientPresenter_Factory create(
      Provider<ShareChatRepository> mShareChatRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new RecipientPresenter_Factory(mShareChatRepositoryProvider, mSchedulerProvider);
  }
}
