/*
 * Fills the injectable fields of a HelpActivity from five providers that are kept from
 * construction. Each injectMembers call draws one value from every provider. The fragment
 * injectors go through the DaggerAppCompatActivity_MembersInjector helpers, the base repository
 * and scheduler through the BaseDaggerActivity_MembersInjector helpers, and the HelpContract
 * presenter through injectMPresenter.
 */
package in.calvirio.naijadiary.settings.help.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.contract.HelpContract;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  /**
   * The support-library Fragment is imported here, so the platform fragment provider next to it
   * names android.app.Fragment in full.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HelpContract.Presenter> mPresenterProvider;

  /**
   * Keeps the five providers. No value is requested from them until injectMembers runs.
   */
  public HelpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HelpContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the same object as the constructor, exposed only through the MembersInjector
   * interface.
   */
  public static MembersInjector<HelpActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HelpContract.Presenter> mPresenterProvider) {
    return new HelpActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Fields are set in a fixed order: fragment injectors, then repository and scheduler, then
    // mPresenter. If one provider fails, only the fields before it have been assigned.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static and direct: it writes HelpActivity.mPresenter from the same package, so that field must
   * not be private. It can be called alone to set a presenter without an injector.
   */
  public static void injectMPresenter(
      HelpActivity instance, HelpContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
