/*
 * Injects LoginFormFragment's members through Dagger. Each injectMembers call takes a fresh
 * DispatchingAndroidInjector from the stored provider and hands it to
 * DaggerFragment_MembersInjector as the fragment's child fragment injector. create is a static
 * factory equivalent to the constructor, and the provider stays fixed for the injector's lifetime.
 */
package in.calvirio.naijadiary.login.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginFormFragment_MembersInjector implements MembersInjector<LoginFormFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public LoginFormFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<LoginFormFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new LoginFormFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(LoginFormFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
