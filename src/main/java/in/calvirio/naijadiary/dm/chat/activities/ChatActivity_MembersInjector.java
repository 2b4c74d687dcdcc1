/*
 * Fills the injectable fields of a ChatActivity for Dagger. It stores one Provider per dependency
 * at construction and resolves nothing until injectMembers runs. Then it pulls a value from each
 * provider and hands it to the matching setter. The two fragment injectors go through the
 * DaggerAppCompatActivity setters, the repository and scheduler through the BaseDaggerActivity
 * setters, and the presenter comes last through this class's own injectMPresenter.
 */
package in.calvirio.naijadiary.dm.chat.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.chat.contract.ChatContract;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ChatContract.Presenter> mPresenterProvider;

  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatContract.Presenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Inherited fields are filled before the activity's own presenter. Whether each get() yields a
    // new or shared instance depends on the scope the provider was bound with.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance,
        supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance,
        frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance,
        baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance,
        schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay visible to this package; being static, it
   * can be called without an injector instance.
   */
  public static void injectMPresenter(ChatActivity instance, ChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
