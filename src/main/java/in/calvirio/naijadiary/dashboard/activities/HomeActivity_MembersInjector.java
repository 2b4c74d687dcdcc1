/*
 * Fills the injectable fields of a HomeActivity from seven Dagger providers. The constructor, or
 * create, only stores the providers. injectMembers calls get on each one at injection time, so
 * whether a fresh or shared instance comes back depends on how each provider is bound. The two
 * fragment injectors are set through the DaggerAppCompatActivity injector, and the repository and
 * scheduler through BaseDaggerActivity's injector. The last three fields are set by this class's
 * own static methods.
 */
package in.calvirio.naijadiary.dashboard.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.dashboard.contract.HomeContract;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * The framework fragment type is written out in full because the simple name Fragment already
   * refers to the support-library class imported above.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DMRepository> mDmRepositoryProvider;

  private final Provider<SplashUtil> splashUtilProvider;

  private final Provider<HomeContract.Presenter> mPresenterProvider;

  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DMRepository> mDmRepositoryProvider,
      Provider<SplashUtil> splashUtilProvider,
      Provider<HomeContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mDmRepositoryProvider = mDmRepositoryProvider;
    this.splashUtilProvider = splashUtilProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DMRepository> mDmRepositoryProvider,
      Provider<SplashUtil> splashUtilProvider,
      Provider<HomeContract.Presenter> mPresenterProvider) {
    return new HomeActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mDmRepositoryProvider,
        splashUtilProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Superclass fields are filled first, starting with the fragment injectors and then the base
    // repository and scheduler, followed by HomeActivity's own fields. Each get call happens here
    // rather than in the constructor, so nothing is resolved until an activity is actually
    // injected.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMDmRepository(instance, mDmRepositoryProvider.get());
    injectSplashUtil(instance, splashUtilProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These static setters write directly to HomeActivity's fields, so those fields must be visible
   * from this class and cannot be private. They can also be called on their own with any instance
   * and value.
   */
  public static void injectMDmRepository(HomeActivity instance, DMRepository mDmRepository) {
    instance.mDmRepository = mDmRepository;
  }

  public static void injectSplashUtil(HomeActivity instance, SplashUtil splashUtil) {
    instance.splashUtil = splashUtil;
  }

  /**
   * The presenter is typed by the HomeContract.Presenter interface, so whatever implementation the
   * graph binds for that interface is what the activity receives.
   */
  public static void injectMPresenter(HomeActivity instance, HomeContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
