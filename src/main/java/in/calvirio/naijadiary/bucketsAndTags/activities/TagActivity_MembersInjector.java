/*
 * Injects TagActivity's dependencies. It keeps one Provider per injected field, and injectMembers
 * fills the inherited fragment injectors and BaseDaggerActivity fields through their own injectors
 * before setting mPresenter. Each Provider.get() is called at injection time, so the provider's
 * scoping decides whether instances are shared.
 */
package in.calvirio.naijadiary.bucketsAndTags.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import in.calvirio.naijadiary.bucketsAndTags.contract.TagContract;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class TagActivity_MembersInjector implements MembersInjector<TagActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TagContract.Presenter> mPresenterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers.
   */
  public TagActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TagContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that returns the same injector the constructor would build.
   */
  public static MembersInjector<TagActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TagContract.Presenter> mPresenterProvider) {
    return new TagActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TagActivity instance) {
    // Base-class fields are set first, then the activity's own presenter. TagActivity.onCreate
    // calls mPresenter.takeView right after super.onCreate, so the presenter must already be set
    // by then.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TagActivity instance, TagContract.Presenter mPresenter) {
    // Writes the field directly, which compiles because mPresenter is protected and this class is
    // in the same package.
    instance.mPresenter = mPresenter;
  }
}
