package in.calvirio.naijadiary.dm.chatlist.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.a.d_2;
import dagger.a.f_2;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.chatlist.contract.ChatListContract;

import javax.inject.Provider;

/**
 * Fills ChatListActivity's injected fields, base class members first, then the presenter.
 */
public final class ChatListActivity_MembersInjector implements MembersInjector<ChatListActivity> {
  private final Provider<f_2<Fragment>> supportFragmentInjectorProvider;

  private final Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ChatListContract.Presenter> mPresenterProvider;

  public ChatListActivity_MembersInjector(
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatListContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatListActivity> create(
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatListContract.Presenter> mPresenterProvider) {
    return new ChatListActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatListActivity instance) {
    // Base class fields are injected before mPresenter, so the presenter is set last.
    d_2.a(instance, supportFragmentInjectorProvider.get());
    d_2.b(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    // Each injectMembers call takes a fresh get() from every provider, so the instances depend on
    // each provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private and in this package's reach.
   */
  public static void injectMPresenter(
      ChatListActivity instance, ChatListContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
