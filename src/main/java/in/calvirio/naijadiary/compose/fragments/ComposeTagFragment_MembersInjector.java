/*
 * Fills the dependency fields of a ComposeTagFragment from a set of javax.inject Providers: the
 * constructor or create() stores one provider per dependency, and injectMembers pulls one value
 * from each and writes it into the fragment. The child-fragment injector goes to the
 * DaggerFragment base class through its own injector. The presenter, the two repositories and the
 * scheduler source are assigned through the static inject methods, which can also be called alone
 * to set a single field.
 */
package in.calvirio.naijadiary.compose.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.compose.contract.ComposeTagContract;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class ComposeTagFragment_MembersInjector implements MembersInjector<ComposeTagFragment> {
  /**
   * Supplies the injector the fragment hands to its own child fragments; it is stored in the
   * DaggerFragment base class, not in a field this class assigns.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ComposeTagContract.Presenter> mPresenterProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ComposeTagFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ComposeTagContract.Presenter> mPresenterProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<ComposeTagFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ComposeTagContract.Presenter> mPresenterProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ComposeTagFragment_MembersInjector(
        childFragmentInjectorProvider,
        mPresenterProvider,
        settingsRepositoryProvider,
        uploadRepositoryProvider,
        schedulerProvider);
  }

  /**
   * Each provider's get() runs once per call here, so a provider bound without a scope gives every
   * injected fragment its own object. The base-class injector is set first and then the fragment's
   * own fields. Everything is assigned before this returns, so the fragment must be injected
   * before it reads any of these fields.
   */
  @Override
  public void injectMembers(ComposeTagFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter in ComposeTagFragment must stay visible to this
   * package; if that field were made private, this line would not compile.
   */
  public static void injectMPresenter(
      ComposeTagFragment instance, ComposeTagContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSettingsRepository(
      ComposeTagFragment instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectUploadRepository(
      ComposeTagFragment instance, UploadRepository uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectSchedulerProvider(
      ComposeTagFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
