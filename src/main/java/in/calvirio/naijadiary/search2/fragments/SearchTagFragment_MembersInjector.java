/*
 * Fills SearchTagFragment's injectable fields: first the child fragment injector declared by
 * DaggerFragment, then the tag presenter.
 */
package in.calvirio.naijadiary.search2.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.search2.contracts.TagContract;

import javax.inject.Provider;

public final class SearchTagFragment_MembersInjector implements MembersInjector<SearchTagFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TagContract.Presenter> mPresenterProvider;

  public SearchTagFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TagContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the two providers.
   */
  public static MembersInjector<SearchTagFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TagContract.Presenter> mPresenterProvider) {
    return new SearchTagFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchTagFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the protected field directly, which is possible because this class shares the fragment's
   * package. It can be used alone to set only the presenter.
   */
  public static void injectMPresenter(
      SearchTagFragment instance, TagContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
