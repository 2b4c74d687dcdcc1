package in.calvirio.naijadiary.common.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.f_2;

import javax.inject.Provider;

/**
 * Each call to injectMembers passes the instance and a fresh value from the provider to f_2.a.
 */
public final class BaseUIDaggerFragment_MembersInjector
        implements MembersInjector<BaseUIDaggerFragment> {
    private final Provider<f_2<Fragment>> childFragmentInjectorProvider;

    public BaseUIDaggerFragment_MembersInjector(
            Provider<f_2<Fragment>> childFragmentInjectorProvider) {
        // The provider is stored and only queried at injection time, not here.
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<BaseUIDaggerFragment> create(
            Provider<f_2<Fragment>> childFragmentInjectorProvider) {
        return new BaseUIDaggerFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(BaseUIDaggerFragment instance) {
        // A new get() runs for every injected instance.
        dagger.a.a.f_2.a(instance, childFragmentInjectorProvider.get());
    }
}
