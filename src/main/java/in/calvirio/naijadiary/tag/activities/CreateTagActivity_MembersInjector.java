/*
 * Fills a CreateTagActivity's injected fields using five stored providers. Construction, directly
 * or through create, captures the providers only. Each injectMembers call asks every provider
 * once, routes the fragment injectors, repository and scheduler through the shared base-class
 * helpers, and then sets mPresenter with the tag-creation contract presenter. The same injector
 * object may be applied to many activities, since it holds no per-activity state.
 */
package in.calvirio.naijadiary.tag.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.tag.contract.CreateTagContract;

import javax.inject.Provider;

public final class CreateTagActivity_MembersInjector implements MembersInjector<CreateTagActivity> {
  /**
   * This injector's own field is named mPresenterProvider, which is why its own inject method is
   * named injectMPresenter.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CreateTagContract.Presenter> mPresenterProvider;

  /**
   * Keeps references to the providers and calls none of them.
   */
  public CreateTagActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CreateTagContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateTagActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CreateTagContract.Presenter> mPresenterProvider) {
    return new CreateTagActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Inherited dependencies go in before mPresenter. Every provider's get() is invoked once for
   * each activity injected, so whether activities share an instance depends entirely on what each
   * provider returns.
   */
  @Override
  public void injectMembers(CreateTagActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the activity's mPresenter field directly, so that field must be visible within this
   * package. No value is checked, and a second call overwrites the first.
   */
  public static void injectMPresenter(CreateTagActivity instance, CreateTagContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
