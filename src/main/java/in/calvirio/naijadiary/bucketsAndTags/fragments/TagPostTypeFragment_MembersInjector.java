/*
 * Fills in a TagPostTypeFragment's injected fields from two providers: the child-fragment injector
 * that the support DaggerFragment base expects, and a TagPostTypePresenter. injectMembers sets the
 * base field first and mPresenter second, calling get() on each provider every time it runs. The
 * static injectMPresenter can also be called on its own to set just the presenter.
 */
package in.calvirio.naijadiary.bucketsAndTags.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPostTypePresenter;

import javax.inject.Provider;

public final class TagPostTypeFragment_MembersInjector implements MembersInjector<TagPostTypeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<TagPostTypePresenter> mPresenterProvider;

  public TagPostTypeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<TagPostTypePresenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagPostTypeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<TagPostTypePresenter> mPresenterProvider) {
    return new TagPostTypeFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TagPostTypeFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the presenter field directly, with no null check, so a null value is stored as it is.
   */
  public static void injectMPresenter(TagPostTypeFragment instance, TagPostTypePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
