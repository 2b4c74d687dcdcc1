/*
 * Dagger members injector for BaseDaggerActivity, built by create from four providers and applied
 * to each activity instance it is given.
 */
package in.calvirio.naijadiary.common.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Assigns BaseDaggerActivity's injected fields. Fragment injectors are set through DaggerAppCompatActivity_MembersInjector first, then
 * the repository and schedulers. Each provider is read on every injectMembers call, so each
 * activity receives whatever the provider supplies at that moment.
 */
public final class BaseDaggerActivity_MembersInjector implements MembersInjector<BaseDaggerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BaseDaggerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Allocates a new injector on every call, wrapping the given providers.
   */
  public static MembersInjector<BaseDaggerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BaseDaggerActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider);
  }

  @Override
  public void injectMembers(BaseDaggerActivity instance) {
    // The superclass's fragment injectors are assigned first, through DaggerAppCompatActivity's
    // injector, and then this class's own fields.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Writes the protected fields directly, which is possible because this injector is in the same
    // package as BaseDaggerActivity.
    instance.baseRepository = baseRepositoryProvider.get();
    instance.schedulerProvider = schedulerProvider.get();
  }

  /**
   * Assigns the single field from the value given, with no provider involved.
   */
  public static void injectBaseRepository(
      BaseDaggerActivity instance, BaseRepository baseRepository) {
    instance.baseRepository = baseRepository;
  }

  /**
   * Same as the repository setter, but for the scheduler provider field.
   */
  public static void injectSchedulerProvider(
      BaseDaggerActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
