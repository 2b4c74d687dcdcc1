/*
 * Fills the injectable fields of an AccountSettingActivity from five providers that are fixed when
 * this injector is built. Each injectMembers call takes one value from each provider. The two
 * fragment injectors go through the DaggerAppCompatActivity_MembersInjector helpers, the
 * repository and scheduler go through the BaseDaggerActivity_MembersInjector helpers, and the
 * presenter is assigned here by injectPresenter.
 */
package in.calvirio.naijadiary.settings.accounts;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class AccountSettingActivity_MembersInjector
    implements MembersInjector<AccountSettingActivity> {
  /**
   * The support-library Fragment is imported, so the platform fragment provider below has to spell
   * out android.app.Fragment in full.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AccountSettingContract.Presenter> presenterProvider;

  /**
   * Only stores the providers. None of them is asked for a value until injectMembers runs, so
   * building the injector creates no dependency.
   */
  public AccountSettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountSettingContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the same object as the constructor, typed as the MembersInjector interface so callers
   * need not name this class.
   */
  public static MembersInjector<AccountSettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountSettingContract.Presenter> presenterProvider) {
    return new AccountSettingActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AccountSettingActivity instance) {
    // The order is: fragment injectors, then repository and scheduler, then the presenter. If any
    // provider's get throws, the fields assigned before it stay set and the later ones are left
    // untouched.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without building an injector. It writes the field directly,
   * so AccountSettingActivity.presenter cannot be private, since this class reaches it from the
   * same package.
   */
  public static void injectPresenter(
      AccountSettingActivity instance, AccountSettingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
