/*
 * Fills the injected fields of a ComposeActivity. It keeps one provider for each dependency, and
 * injectMembers takes a value from each and assigns them in order: the two fragment injectors,
 * then the repository and scheduler provider of the base activity, and last the compose presenter.
 */
package in.calvirio.naijadiary.compose.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.compose.contract.ComposeContract;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ComposeActivity_MembersInjector implements MembersInjector<ComposeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the presenter that ComposeActivity calls takeView on in onCreate.
   */
  private final Provider<ComposeContract.Presenter> mPresenterProvider;

  public ComposeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComposeContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor.
   */
  public static MembersInjector<ComposeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComposeContract.Presenter> mPresenterProvider) {
    return new ComposeActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ComposeActivity instance) {
    // Base-class fields are injected before the presenter, through the base classes' own
    // injectors.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares ComposeActivity's
   * package.
   */
  public static void injectMPresenter(
      ComposeActivity instance, ComposeContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
