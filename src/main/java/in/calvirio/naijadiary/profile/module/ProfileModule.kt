package `in`.calvirio.naijadiary.profile.module

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.di.scopes.FragmentScoped
import `in`.calvirio.naijadiary.profile.contract.ProfileGalleryContract
import `in`.calvirio.naijadiary.profile.contract.ProfilePostsContract
import `in`.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment
import `in`.calvirio.naijadiary.profile.fragments.ProfilePostsFragment
import `in`.calvirio.naijadiary.profile.presenter.ProfileGalleryPresenter
import `in`.calvirio.naijadiary.profile.presenter.ProfilePostsPresenter

/**
 * Dagger module for the profile screen: it gives the posts and gallery fragments an injector and
 * binds each presenter contract to its concrete class.
 */
@Module
abstract class ProfileModule {

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideProfilePostsFragment(): ProfilePostsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideProfileGalleryFragment(): ProfileGalleryFragment

    /**
     * The generated component names this binding's provider bindFollowFeedPresenterProvider, so
     * the method keeps that name.
     */
    @FragmentScoped
    @Binds
    abstract fun bindFollowFeedPresenter(presenter: ProfilePostsPresenter): ProfilePostsContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun bindProfileGalleryPresenter(presenter: ProfileGalleryPresenter): ProfileGalleryContract.Presenter
}
