/*
 * Injects a TagSearchActivity with five dependencies supplied by providers. The providers are
 * captured at construction, and injectMembers pulls one value from each per call. Four values are
 * passed to the base-class injector helpers for the support and framework fragment injectors,
 * repository and scheduler. The last, the tag-search contract presenter, is assigned through
 * injectMPresenter. No state about any activity is kept, so one injector serves all instances.
 */
package in.calvirio.naijadiary.tag.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.tag.contract.TagSearchContract;

import javax.inject.Provider;

public final class TagSearchActivity_MembersInjector implements MembersInjector<TagSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Typed by TagSearchContract.Presenter, so the activity only sees the contract interface,
   * whatever class backs the binding.
   */
  private final Provider<TagSearchContract.Presenter> mPresenterProvider;

  public TagSearchActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TagSearchContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Builds the injector the same way the constructor does, returning it as a MembersInjector.
   */
  public static MembersInjector<TagSearchActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TagSearchContract.Presenter> mPresenterProvider) {
    return new TagSearchActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Order is fixed: support fragments, framework fragments, repository, scheduler, then
   * mPresenter. A provider that throws stops injection partway, leaving the remaining fields
   * unset.
   */
  @Override
  public void injectMembers(TagSearchActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct write to mPresenter with no null check, so the field must not be private and any
   * earlier value is replaced.
   */
  public static void injectMPresenter(TagSearchActivity instance, TagSearchContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
