/*
 * Fills in a TagLatestPostFragment's injected fields from two providers: the child-fragment
 * injector that the support DaggerFragment base expects, and the TagLatestPostContract presenter.
 * injectMembers sets the base field first and mPresenter second, calling get() on each provider on
 * every call. The static injectMPresenter writes the protected field directly, which is allowed
 * because it lives in the fragment's package.
 */
package in.calvirio.naijadiary.bucketsAndTags.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract;

import javax.inject.Provider;

public final class TagLatestPostFragment_MembersInjector implements MembersInjector<TagLatestPostFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TagLatestPostContract.Presenter> mPresenterProvider;

  public TagLatestPostFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<TagLatestPostContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagLatestPostFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<TagLatestPostContract.Presenter> mPresenterProvider) {
    return new TagLatestPostFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TagLatestPostFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TagLatestPostFragment instance, TagLatestPostContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
