/*
 * Fills a ProfilePostsFragment's injected fields from two providers, one for a dispatching
 * injector for child fragments and one for the posts presenter. Each injectMembers call pulls
 * fresh values from both providers. Whether the presenter is shared across fragments therefore
 * depends on the provider passed in, not on this class.
 */
package in.calvirio.naijadiary.profile.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.profile.contract.ProfilePostsContract;

import javax.inject.Provider;

public final class ProfilePostsFragment_MembersInjector implements MembersInjector<ProfilePostsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfilePostsContract.Presenter> mPresenterProvider;

  public ProfilePostsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfilePostsContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfilePostsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfilePostsContract.Presenter> mPresenterProvider) {
    return new ProfilePostsFragment_MembersInjector(
        childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfilePostsFragment instance) {
    // The superclass field, the child-fragment injector held by DaggerFragment, is set before the
    // fragment's own presenter field.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must be visible from this package. Being static, it
   * can be called without building this injector.
   */
  public static void injectMPresenter(
      ProfilePostsFragment instance, ProfilePostsContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
