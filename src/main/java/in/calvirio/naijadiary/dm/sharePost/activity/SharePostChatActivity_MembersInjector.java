/*
 * Injects a SharePostChatActivity the same way the shake-chat injector does, but its presenter is
 * a SharePostChatContract.Presenter. The stored providers are read only inside injectMembers. Two
 * dagger.android fragment injectors go in first, then the base repository and scheduler through
 * BaseDaggerActivity_MembersInjector, and last the screen's presenter.
 */
package in.calvirio.naijadiary.dm.sharePost.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract;

import javax.inject.Provider;

public final class SharePostChatActivity_MembersInjector implements MembersInjector<SharePostChatActivity> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SharePostChatContract.Presenter> mPresenterProvider;

  /**
   * The arguments are kept as they are, with no null check. A missing provider shows up as a
   * NullPointerException during injectMembers, not here.
   */
  public SharePostChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SharePostChatContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns a new injector on each call. The parameter order, support fragment injector first and
   * presenter last, must match what callers pass.
   */
  public static MembersInjector<SharePostChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SharePostChatContract.Presenter> mPresenterProvider) {
    return new SharePostChatActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  /**
   * Each provider is asked once per call, so one activity gets exactly one presenter. Supertype
   * fields are filled before the subtype field, which keeps any base-class setup able to rely on
   * them.
   */
  @Override
  public void injectMembers(SharePostChatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field write, usable on its own to set or swap the presenter. It needs mPresenter to be
   * non-private and in the same package.
   */
  public static void injectMPresenter(SharePostChatActivity instance,
      SharePostChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Final fields declared below the methods but set in the constructor.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
}
