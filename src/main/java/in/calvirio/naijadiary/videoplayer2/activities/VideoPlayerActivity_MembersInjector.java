/*
 * Sets the dependencies of a VideoPlayerActivity after the activity exists, because Android
 * creates activities itself and constructor injection is not possible. The injector is built once
 * with five providers and keeps them. Each injectMembers call pulls a value from every provider
 * and hands it to a static setter. Inherited fields use the setters of DaggerAppCompatActivity and
 * BaseDaggerActivity, and the presenter uses this class's own injectMPresenter.
 */
package in.calvirio.naijadiary.videoplayer2.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerContract;

import javax.inject.Provider;

/**
 * Fills the injectable fields of VideoPlayerActivity: the inherited members first, then its own
 * presenter.
 */
public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  /**
   * Providers are stored instead of values, so one injector can serve any number of activity
   * instances, and each instance gets its values at its own injection time.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Plays the same role as the field above, but for the platform android.app.Fragment type. The
   * two injectors are kept apart because their types differ.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoPlayerContract.Presenter> mPresenterProvider;

  public VideoPlayerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoPlayerContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Callers get back the MembersInjector
   * interface rather than this concrete class.
   */
  public static MembersInjector<VideoPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoPlayerContract.Presenter> mPresenterProvider) {
    return new VideoPlayerActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        mPresenterProvider);
  }

  /**
   * The order follows the class hierarchy: the two fragment injectors and the BaseDaggerActivity
   * fields go in before mPresenter. Each provider is read once per call.
   */
  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // If any get() call below throws, the fields set by earlier lines stay set and the later ones
    // stay unset, so a half-injected activity is possible.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A direct field write, so the activity's mPresenter must stay visible from this package.
   */
  public static void injectMPresenter(
      VideoPlayerActivity instance, VideoPlayerContract.Presenter mPresenter) {
    // Overwrites any presenter already in the field, so a second injectMembers call replaces it
    // with whatever the provider returns next.
    instance.mPresenter = mPresenter;
  }
}
