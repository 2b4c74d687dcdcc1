/*
 * Fills the injectable fields of a QAActivity from five providers that are fixed at construction.
 * Every injectMembers call pulls one value per provider. The fragment injectors go to the
 * DaggerAppCompatActivity_MembersInjector helpers, the base repository and scheduler to the
 * BaseDaggerActivity_MembersInjector helpers, and the QAContract presenter to injectMPresenter.
 */
package in.calvirio.naijadiary.settings.help.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.help.contract.QAContract;

import javax.inject.Provider;

public final class QAActivity_MembersInjector implements MembersInjector<QAActivity> {
  /**
   * Since the support-library Fragment is imported, the platform fragment provider below is
   * declared with the full android.app.Fragment name.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<QAContract.Presenter> mPresenterProvider;

  /**
   * Holds the providers. None is called until injectMembers runs.
   */
  public QAActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<QAContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static shorthand for the constructor that returns the injector as the MembersInjector
   * interface.
   */
  public static MembersInjector<QAActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<QAContract.Presenter> mPresenterProvider) {
    return new QAActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(QAActivity instance) {
    // Fragment injectors first, then repository and scheduler, and the presenter last. If any get
    // call throws, the fields after it remain unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(
        instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
        instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns QAActivity.mPresenter directly, which needs that field visible within this package. It
   * can also be called on its own to set a presenter.
   */
  public static void injectMPresenter(QAActivity instance, QAContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
