package in.calvirio.naijadiary.compose.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.compose.contract.ComposeStartContract;

import javax.inject.Provider;

/**
 * Dagger members injector for ComposeStartFragment. It first sets the child fragment injector
 * through DaggerFragment's own injector, then the presenter, taking each from its provider at
 * injection time.
 */
public final class ComposeStartFragment_MembersInjector
    implements MembersInjector<ComposeStartFragment> {
  /**
   * Supplies the injector DaggerFragment uses for fragments nested inside this one.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ComposeStartContract.Presenter> mPresenterProvider;

  public ComposeStartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ComposeStartContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ComposeStartFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ComposeStartContract.Presenter> mPresenterProvider) {
    return new ComposeStartFragment_MembersInjector(
        childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ComposeStartFragment instance) {
    // The base-class field is filled first through DaggerFragment's injector, then the field this
    // subclass declares.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get());
    injectMPresenter(instance, this.mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ComposeStartFragment instance, ComposeStartContract.Presenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private and reachable from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
