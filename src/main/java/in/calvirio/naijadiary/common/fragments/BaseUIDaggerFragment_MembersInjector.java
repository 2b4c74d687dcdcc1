/*
 * Injects BaseUIDaggerFragment by passing a provided child-fragment DispatchingAndroidInjector to
 * DaggerFragment_MembersInjector, which sets the inherited field. The fragment declares no @Inject
 * members of its own, so that field is the only one filled.
 */
package in.calvirio.naijadiary.common.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Each call to injectMembers passes the instance and a fresh value from the provider to injectChildFragmentInjector.
 */
public final class BaseUIDaggerFragment_MembersInjector
        implements MembersInjector<BaseUIDaggerFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public BaseUIDaggerFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    /**
     * Adds nothing beyond the constructor: each call returns a new injector around the given
     * provider.
     */
    public static MembersInjector<BaseUIDaggerFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new BaseUIDaggerFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(BaseUIDaggerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
