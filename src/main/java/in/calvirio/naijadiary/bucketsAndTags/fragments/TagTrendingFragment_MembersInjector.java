/*
 * Fills the injected members of a TagTrendingFragment from two providers. injectMembers first sets
 * the child fragment injector through DaggerFragment's member injector and then assigns the
 * presenter field. Each call takes a fresh get() from both providers, so whether fragments share a
 * presenter depends on the providers' scoping. injectMPresenter writes the protected mPresenter
 * field directly, which works because this class sits in the same package as the fragment.
 */
package in.calvirio.naijadiary.bucketsAndTags.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract;

import javax.inject.Provider;

public final class TagTrendingFragment_MembersInjector
    implements MembersInjector<TagTrendingFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TagTrendingContract.Presenter> mPresenterProvider;

  public TagTrendingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TagTrendingContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagTrendingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<TagTrendingContract.Presenter> mPresenterProvider) {
    return new TagTrendingFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TagTrendingFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TagTrendingFragment instance,
      TagTrendingContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
