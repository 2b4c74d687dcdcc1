/*
 * Fills the injectable fields of a HelpTopicActivity using five providers captured at
 * construction. On each injectMembers call it takes one value from each provider. The two fragment
 * injectors are handed to the DaggerAppCompatActivity_MembersInjector helpers, the repository and
 * scheduler to the BaseDaggerActivity_MembersInjector helpers, and the HelpTopicContract presenter
 * is set through injectMPresenter.
 */
package in.calvirio.naijadiary.settings.help.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.contract.HelpTopicContract;

import javax.inject.Provider;

public final class HelpTopicActivity_MembersInjector
    implements MembersInjector<HelpTopicActivity> {
  /**
   * The support-library Fragment comes from the import, so the platform fragment provider beside
   * it writes out android.app.Fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HelpTopicContract.Presenter> mPresenterProvider;

  /**
   * The providers are only stored. Nothing is created from them until injectMembers asks.
   */
  public HelpTopicActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HelpTopicContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same object as the constructor would give, typed as MembersInjector so callers depend only on
   * the interface.
   */
  public static MembersInjector<HelpTopicActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HelpTopicContract.Presenter> mPresenterProvider) {
    return new HelpTopicActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpTopicActivity instance) {
    // The fragment injectors, then repository and scheduler, then the topic presenter are assigned
    // in this order. A provider that throws stops the sequence with only the earlier fields
    // filled.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes HelpTopicActivity.mPresenter directly from this package, so the field cannot be
   * private. Being static, it lets a presenter be set without building an injector.
   */
  public static void injectMPresenter(
      HelpTopicActivity instance, HelpTopicContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
