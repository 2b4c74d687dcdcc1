/*
 * Injects the fragment's dependencies: injectMembers first sets the child fragment injector
 * through DaggerFragment_MembersInjector, then the presenter from its provider. Both providers are
 * queried on every injectMembers call. injectMPresenter writes the field directly, which works
 * because mPresenter in FollowFeedFragment is package-private and in the same package.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import in.calvirio.naijadiary.dashboard.contract.FollowFeedContract;

import javax.inject.Provider;

public final class FollowFeedFragment_MembersInjector implements MembersInjector<FollowFeedFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<FollowFeedContract.Presenter> mPresenterProvider;
    public FollowFeedFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<FollowFeedContract.Presenter> mPresenterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(FollowFeedFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<FollowFeedFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<FollowFeedContract.Presenter> mPresenterProvider) {
        return new FollowFeedFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
    }

    public static void injectMPresenter(FollowFeedFragment instance, FollowFeedContract.Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
