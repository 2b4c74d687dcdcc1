/*
 * Fills the injectable fields of a NotificationSettingsActivity from five providers. The
 * constructor, or the static create method, only stores the providers. injectMembers then calls
 * get() on each provider once. It hands the two fragment injectors, the repository and the
 * scheduler to the base-class injector helpers, and last stores the notification-settings
 * presenter. Because the providers sit in final fields, one injector can fill any number of
 * activity instances.
 */
package in.calvirio.naijadiary.settings.notification.ui;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  /**
   * The support-library and framework fragment injectors are held apart because each one goes to
   * its own base-class inject method.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NotificationSettingContract.Presenter> presenterProvider;

  /**
   * Only captures the providers; no dependency is fetched or built until injectMembers is called.
   */
  public NotificationSettingsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NotificationSettingContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NotificationSettingContract.Presenter> presenterProvider) {
    return new NotificationSettingsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, presenterProvider);
  }

  /**
   * Each get() runs once per call, in field order. The inherited members are set before the
   * presenter. Calling this twice on one activity fetches fresh values from the providers and
   * overwrites the fields.
   */
  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight to the activity's presenter field, so that field must be reachable from this
   * package and cannot be private. No null check is made, and whatever is passed replaces any
   * earlier value.
   */
  public static void injectPresenter(NotificationSettingsActivity instance, NotificationSettingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
