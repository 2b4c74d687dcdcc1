/*
 * Fills the injected fields of TrendingFeedFragment from two providers: the child fragment
 * injector is set through DaggerFragment's injector, then mPresenter is assigned. Each
 * injectMembers call asks both providers again via get(), so whether instances are shared depends
 * on how the providers are scoped.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.dashboard.contract.TrendingFeedContract;

import javax.inject.Provider;

public final class TrendingFeedFragment_MembersInjector implements MembersInjector<TrendingFeedFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<TrendingFeedContract.Presenter> mPresenterProvider;

    public TrendingFeedFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                Provider<TrendingFeedContract.Presenter> mPresenterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that only wraps the constructor, keeping both providers for later
     * injectMembers calls.
     */
    public static MembersInjector<TrendingFeedFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                               Provider<TrendingFeedContract.Presenter> mPresenterProvider) {
        return new TrendingFeedFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(TrendingFeedFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Writes the protected field directly, which works only because this class lives in the
     * fragment's package.
     */
    public static void injectMPresenter(TrendingFeedFragment instance, TrendingFeedContract.Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
