/*
 * Dagger members injector that fills the injected fields of a CommentInfoActivity, including the
 * ones it inherits. injectMembers sets the fragment injectors of the Dagger support activity, then
 * the repository and scheduler fields of BaseDaggerActivity, then the activity's own presenter.
 * Each call reads every provider again, so any scoping comes from the providers.
 */
package in.calvirio.naijadiary.comment.commentInfo.ui;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class CommentInfoActivity_MembersInjector implements MembersInjector<CommentInfoActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CommentInfoContract.Presenter> presenterProvider;

  public CommentInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommentInfoContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentInfoActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommentInfoContract.Presenter> presenterProvider) {
    // Arguments are passed on unchanged, in the same order as the constructor's parameters.
    return new CommentInfoActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentInfoActivity instance) {
    // Fields declared higher in the class hierarchy are set first, so by the time the presenter is
    // assigned, the inherited fields are already in place.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The repository and scheduler fields belong to the BaseDaggerActivity superclass, so that
    // class's own injector helpers set them.
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so that other injectors can set this field without going through
   * injectMembers.
   */
  public static void injectPresenter(CommentInfoActivity instance,
      CommentInfoContract.Presenter presenter) {
    // The field is written directly, so presenter must stay visible to this package and must not
    // be private.
    instance.presenter = presenter;
  }
}
