/*
 * Sets up a PrivacySettingActivity by pulling a value from each of five providers and writing it
 * into the activity. The constructor and create only keep the providers. The work happens in
 * injectMembers, which feeds the two fragment injectors and the repository and scheduler through
 * the inherited injector helpers, then assigns the privacy-settings presenter. The presenter
 * provider's type ties this activity to PrivacySettingContract.Presenter, so a binding for that
 * interface must exist for the injector to be built.
 */
package in.calvirio.naijadiary.settings.privacy;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class PrivacySettingActivity_MembersInjector implements MembersInjector<PrivacySettingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Typed by the contract interface, not a concrete presenter, so any binding of
   * PrivacySettingContract.Presenter satisfies it.
   */
  private final Provider<PrivacySettingContract.Presenter> presenterProvider;

  public PrivacySettingActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<PrivacySettingContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that does the same as the constructor. It returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<PrivacySettingActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<PrivacySettingContract.Presenter> presenterProvider) {
    return new PrivacySettingActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, presenterProvider);
  }

  /**
   * Base-class fields are filled first (support fragments, framework fragments, repository,
   * scheduler), then the presenter. Each provider is asked exactly once per call, and no values
   * are cached between calls.
   */
  @Override
  public void injectMembers(PrivacySettingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field assignment with no checks: a null presenter is stored as null. The field must
   * not be private for this package-level access to compile.
   */
  public static void injectPresenter(PrivacySettingActivity instance, PrivacySettingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
