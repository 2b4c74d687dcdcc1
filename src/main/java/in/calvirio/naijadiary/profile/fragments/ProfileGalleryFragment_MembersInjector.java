/*
 * Performs field injection for ProfileGalleryFragment: each injectMembers call takes one value
 * from each of its two providers and writes them into the fragment, the child-fragment injector
 * through DaggerFragment_MembersInjector and the presenter straight into mPresenter. create is a
 * static factory that does the same as the constructor.
 */
package in.calvirio.naijadiary.profile.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.profile.contract.ProfileGalleryContract;

import javax.inject.Provider;

public final class ProfileGalleryFragment_MembersInjector implements MembersInjector<ProfileGalleryFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<ProfileGalleryContract.Presenter> mPresenterProvider;

    public ProfileGalleryFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ProfileGalleryContract.Presenter> mPresenterProvider) {

        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.mPresenterProvider = mPresenterProvider;

    }

    public static MembersInjector<ProfileGalleryFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ProfileGalleryContract.Presenter> mPresenterProvider) {
    
        return new ProfileGalleryFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(ProfileGalleryFragment instance) {

        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get());
        injectMPresenter(instance, this.mPresenterProvider.get());

    }

    /**
     * Static and in the fragment's package, so it can write the protected mPresenter field without
     * needing an instance of this injector.
     */
    public static void injectMPresenter(ProfileGalleryFragment instance, ProfileGalleryContract.Presenter mPresenter) {

        instance.mPresenter = mPresenter;

    }

}
