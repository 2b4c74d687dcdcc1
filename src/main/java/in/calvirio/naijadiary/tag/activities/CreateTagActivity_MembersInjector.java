package in.calvirio.naijadiary.tag.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.a.d_2;
import dagger.a.f_2;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.tag.contract.CreateTagContract;

import javax.inject.Provider;

/**
 * Sets the fields of a CreateTagActivity that already exists and never builds one. The instance
 * must come from elsewhere before injection.
 */
public final class CreateTagActivity_MembersInjector implements MembersInjector<CreateTagActivity> {
  private final Provider<f_2<Fragment>> supportFragmentInjectorProvider;

  private final Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CreateTagContract.Presenter> mPresenterProvider;

  public CreateTagActivity_MembersInjector(Provider<f_2<Fragment>> supportFragmentInjectorProvider, Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CreateTagContract.Presenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateTagActivity> create(Provider<f_2<Fragment>> supportFragmentInjectorProvider, Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CreateTagContract.Presenter> mPresenterProvider) {
    return new CreateTagActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateTagActivity instance) {
    // Base-class members are filled before mPresenter. If a provider throws midway, earlier fields
    // keep their values and mPresenter is left unset.
    d_2.a(instance, supportFragmentInjectorProvider.get());
    d_2.b(instance, frameworkFragmentInjectorProvider.get());
    BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
    BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    // A fresh get() is made per injection, so reuse of the same presenter across activities rests
    // on that provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes mPresenter directly, so the field must remain accessible from this package. A private
   * or renamed field breaks this method.
   */
  public static void injectMPresenter(CreateTagActivity instance, CreateTagContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
