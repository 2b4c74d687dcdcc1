/*
 * Sets four injected fields on a BaseUIDaggerActivity: the two fragment injectors declared on
 * Dagger's AppCompat activity base and the repository and scheduler declared on
 * BaseDaggerActivity. The providers are stored once, and each injectMembers call asks every
 * provider for an instance again, so whether activities share instances depends on how those
 * providers are scoped.
 */
package in.calvirio.naijadiary.common.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class BaseUIDaggerActivity_MembersInjector
    implements MembersInjector<BaseUIDaggerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BaseUIDaggerActivity_MembersInjector(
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
   * Static factory that does nothing beyond the constructor; both take the providers in the same
   * order.
   */
  public static MembersInjector<BaseUIDaggerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BaseUIDaggerActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider);
  }

  @Override
  public void injectMembers(BaseUIDaggerActivity instance) {
    // Ancestor fields are set first, then BaseDaggerActivity's, each through that class's own
    // static injector; if a provider's get() throws, the sequence stops and later fields stay
    // unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
  }
}
