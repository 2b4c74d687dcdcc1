/*
 * Fills the injected fields of a RecipientActivity after Android has created it, since activities
 * cannot be built through constructor injection. injectMembers reads one value from each of five
 * providers and assigns them from superclass to subclass: first the fragment injectors of the
 * Dagger activity base, then the repository and scheduler of BaseDaggerActivity, then the
 * activity's own presenter.
 */
package in.calvirio.naijadiary.dm.recepients.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.recepients.contract.RecipientContract;

import javax.inject.Provider;

public final class RecipientActivity_MembersInjector implements MembersInjector<RecipientActivity> {
  /**
   * Two dispatching injectors are held because support-library fragments and framework
   * android.app.Fragment are unrelated types, each needing its own injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RecipientContract.Presenter> mPresenterProvider;

  public RecipientActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RecipientContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecipientActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RecipientContract.Presenter> mPresenterProvider) {
    return new RecipientActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Each call fetches current values from the providers, so injecting the same activity twice
   * overwrites its fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(RecipientActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter in RecipientActivity must not be private; being
   * static, it can be called without an injector instance.
   */
  public static void injectMPresenter(RecipientActivity instance,
      RecipientContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
