/*
 * Fills the injectable fields of a FeedbackActivity from five providers that are fixed when this
 * injector is built. injectMembers takes one value per provider on each call. The fragment
 * injectors are passed to the DaggerAppCompatActivity_MembersInjector helpers, the repository and
 * scheduler to the BaseDaggerActivity_MembersInjector helpers, and the FeedbackContract presenter
 * is assigned by injectMPresenter.
 */
package in.calvirio.naijadiary.settings.help.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.contract.FeedbackContract;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector
    implements MembersInjector<FeedbackActivity> {
  /**
   * Because the support-library Fragment is imported, the platform fragment provider below uses
   * the fully qualified android.app.Fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeedbackContract.Presenter> mPresenterProvider;

  /**
   * Stores the providers only. They are first called when injectMembers runs.
   */
  public FeedbackActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeedbackContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory returning the same object as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeedbackContract.Presenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The fragment injectors and the base repository and scheduler are set before the activity's
    // own presenter. A provider that throws partway through leaves the earlier fields set and the
    // later ones unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns mPresenter directly, so that field in FeedbackActivity must be visible within this
   * package. Being static, it can also be called on its own to place a presenter without building
   * an injector.
   */
  public static void injectMPresenter(
      FeedbackActivity instance, FeedbackContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
