/*
 * Fills the dependency fields of a ShakeChatActivity from five javax.inject providers. The
 * constructor, or the static create method, only stores the providers. injectMembers then pulls
 * one object from each provider and writes it into the activity: the two fragment injectors
 * through DaggerAppCompatActivity_MembersInjector, the repository and scheduler through
 * BaseDaggerActivity_MembersInjector, and the presenter through injectMPresenter in this class.
 */
package in.calvirio.naijadiary.dm.shakechat.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract;

import javax.inject.Provider;

public final class ShakeChatActivity_MembersInjector implements MembersInjector<ShakeChatActivity> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ShakerChatContract.Presenter> mPresenterProvider;

  /**
   * Nothing is checked here. A null provider only fails, with a NullPointerException, when
   * injectMembers calls get() on it.
   */
  public ShakeChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ShakerChatContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a fresh injector on
   * every call.
   */
  public static MembersInjector<ShakeChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ShakerChatContract.Presenter> mPresenterProvider) {
    return new ShakeChatActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Each call asks every provider once. The inherited fields are set before the activity's own
   * mPresenter, so the base-class members are already in place when the subclass field is written.
   */
  @Override
  public void injectMembers(ShakeChatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay visible to this package; making it private
   * would stop this line compiling.
   */
  public static void injectMPresenter(ShakeChatActivity instance,
      ShakerChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * These fields are declared after the methods but assigned in the constructor, which Java allows
   * for final fields.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
}
