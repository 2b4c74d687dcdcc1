/*
 * Sets the dependencies of a FollowFriendsActivity, which follows the same five-provider pattern
 * as the chat screens. Construction only stores the providers. injectMembers later fetches one
 * value from each and writes them in order: the two fragment injectors, then the base repository
 * and scheduler through BaseDaggerActivity_MembersInjector, then the FollowFriendsContract
 * presenter.
 */
package in.calvirio.naijadiary.followfriends.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.followfriends.contracts.FollowFriendsContract;

import javax.inject.Provider;

public final class FollowFriendsActivity_MembersInjector implements MembersInjector<FollowFriendsActivity> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FollowFriendsContract.Presenter> mPresenterProvider;

  /**
   * No validation is done. A null provider fails with a NullPointerException only once
   * injectMembers dereferences it.
   */
  public FollowFriendsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FollowFriendsContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns a fresh injector with the same argument order as the constructor.
   */
  public static MembersInjector<FollowFriendsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FollowFriendsContract.Presenter> mPresenterProvider) {
    return new FollowFriendsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Calls get() once on every provider per invocation. Base-class fields are injected ahead of
   * mPresenter so that supertype members are set before subtype ones.
   */
  @Override
  public void injectMembers(FollowFriendsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the presenter into the activity's field directly. The field therefore cannot be
   * private, or this assignment would not compile.
   */
  public static void injectMPresenter(FollowFriendsActivity instance,
      FollowFriendsContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Declared after the methods but still assigned in the constructor, which is legal for final
   * fields.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
}
