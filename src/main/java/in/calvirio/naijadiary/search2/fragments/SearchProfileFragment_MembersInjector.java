/*
 * Fills SearchProfileFragment's injectable fields: first the child fragment injector that
 * DaggerFragment declares, then the presenter.
 */
package in.calvirio.naijadiary.search2.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.search2.contracts.ProfileContract;

import javax.inject.Provider;

public final class SearchProfileFragment_MembersInjector implements MembersInjector<SearchProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileContract.Presenter> mPresenterProvider;

  public SearchProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static equivalent of the constructor; the providers are stored and not called yet.
   */
  public static MembersInjector<SearchProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileContract.Presenter> mPresenterProvider) {
    return new SearchProfileFragment_MembersInjector(
        childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchProfileFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the protected field directly, which is allowed because this class is in the fragment's
   * package. It can be called on its own to set only the presenter.
   */
  public static void injectMPresenter(
      SearchProfileFragment instance, ProfileContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
