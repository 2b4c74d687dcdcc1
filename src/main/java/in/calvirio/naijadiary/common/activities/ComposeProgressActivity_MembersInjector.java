package in.calvirio.naijadiary.common.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.a.d_2;
import dagger.a.f_2;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Sets the injectable members of ComposeProgressActivity: two values through d_2, then the
 * repository and scheduler through the BaseDaggerActivity injector, then uploadRepository.
 */
public final class ComposeProgressActivity_MembersInjector
    implements MembersInjector<ComposeProgressActivity> {
  private final Provider<f_2<Fragment>> supportFragmentInjectorProvider;

  private final Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public ComposeProgressActivity_MembersInjector(
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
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
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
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
    // Base-class members are set before the field this activity declares. Each provider is queried
    // once per injectMembers call.
    d_2.a(
        instance, supportFragmentInjectorProvider.get());
    d_2.b(
        instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so uploadRepository must stay visible from this package and must
   * not be private.
   */
  public static void injectUploadRepository(
      ComposeProgressActivity instance, UploadRepository uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }
}
