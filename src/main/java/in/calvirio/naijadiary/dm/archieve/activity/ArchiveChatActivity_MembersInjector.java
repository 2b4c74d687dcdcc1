/*
 * Fills the injectable fields of an ArchiveChatActivity that already exists, because Android
 * creates the activity rather than a constructor the injector can call. The constructor and create
 * only store five providers, and nothing is fetched until injectMembers runs. injectMembers hands
 * the first four values to the static helpers of the parent activity injectors, then sets the
 * presenter field directly. injectMPresenter sets the presenter alone.
 */
package in.calvirio.naijadiary.dm.archieve.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract;

import javax.inject.Provider;

public final class ArchiveChatActivity_MembersInjector implements MembersInjector<ArchiveChatActivity> {
  /**
   * The two fragment injector providers differ only by fragment type: support-library Fragment
   * here, framework android.app.Fragment in the next field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ArchiveChatContract.Presenter> mPresenterProvider;

  public ArchiveChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ArchiveChatContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArchiveChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ArchiveChatContract.Presenter> mPresenterProvider) {
    return new ArchiveChatActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ArchiveChatActivity instance) {
    // Inherited fields are filled first, following the class hierarchy, and the activity's own
    // presenter last; none of these fields holds its injected value until this method has run.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    // A plain field write, so mPresenter cannot be private in ArchiveChatActivity; whether the
    // presenter is new or shared depends on the binding behind mPresenterProvider.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the inherited fields untouched, for callers that fill those
   * separately.
   */
  public static void injectMPresenter(
      ArchiveChatActivity instance, ArchiveChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
