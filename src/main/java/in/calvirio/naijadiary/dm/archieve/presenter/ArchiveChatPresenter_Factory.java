/*
 * Builds an ArchiveChatPresenter through its constructor, passing a DMRepository and a
 * SchedulerProvider read from their providers in that order.
 */
package in.calvirio.naijadiary.dm.archieve.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class ArchiveChatPresenter_Factory implements Factory<ArchiveChatPresenter> {
  private final Provider<DMRepository> mDMRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public ArchiveChatPresenter_Factory(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.mDMRepositoryProvider = mDMRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  @Override
  public ArchiveChatPresenter get() {
    // There is no null check, because a constructor cannot return null. Each call builds a new
    // presenter.
    return new ArchiveChatPresenter(mDMRepositoryProvider.get(), mSchedulerProvider.get());
  }

  public static ArchiveChatPresenter_Factory create(
      Provider<DMRepository> mDMRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new ArchiveChatPresenter_Factory(mDMRepositoryProvider, mSchedulerProvider);
  }
}
