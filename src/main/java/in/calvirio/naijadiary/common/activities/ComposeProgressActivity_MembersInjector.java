/*
 * The injector holds five providers and reads each once per injectMembers call, so every injection
 * gets fresh values from the bindings. The static create method and the constructor only store the
 * providers. The public static injectUploadRepository sets that one field directly, the same way
 * the DaggerAppCompatActivity and BaseDaggerActivity helpers are reused here.
 */
package in.calvirio.naijadiary.common.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Sets the injectable members of ComposeProgressActivity: two values through DaggerAppCompatActivity_MembersInjector, then the
 * repository and scheduler through the BaseDaggerActivity injector, then uploadRepository.
 */
public final class ComposeProgressActivity_MembersInjector
    implements MembersInjector<ComposeProgressActivity> {
  /**
   * Both a support-library and a framework fragment injector are needed, one for each
   * injectFrameworkFragmentInjector and injectSupportFragmentInjector call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public ComposeProgressActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<ComposeProgressActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new ComposeProgressActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        baseRepositoryProvider,
        schedulerProvider,
        uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(ComposeProgressActivity instance) {
    // Inherited members are filled first, so they are already set when uploadRepository is
    // assigned last.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
  }

  public static void injectUploadRepository(
      ComposeProgressActivity instance, UploadRepository uploadRepository) {
    // The field is written directly, which requires uploadRepository to be visible from this
    // package.
    instance.uploadRepository = uploadRepository;
  }
}
