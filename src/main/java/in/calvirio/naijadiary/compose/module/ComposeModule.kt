/*
 * Dagger wiring for the compose screen: injectors for its start, tag and ban fragments, the
 * activity's presenter and the tag step's presenter (both activity scoped), and one presenter per
 * fragment for the start and ban steps.
 */
package `in`.calvirio.naijadiary.compose.module

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.compose.contract.ComposeBanContract
import `in`.calvirio.naijadiary.compose.contract.ComposeContract
import `in`.calvirio.naijadiary.compose.contract.ComposeStartContract
import `in`.calvirio.naijadiary.compose.contract.ComposeTagContract
import `in`.calvirio.naijadiary.compose.fragments.ComposeBanFragment
import `in`.calvirio.naijadiary.compose.fragments.ComposeStartFragment
import `in`.calvirio.naijadiary.compose.fragments.ComposeTagFragment
import `in`.calvirio.naijadiary.compose.presenter.ComposeBanPresenter
import `in`.calvirio.naijadiary.compose.presenter.ComposePresenter
import `in`.calvirio.naijadiary.compose.presenter.ComposeStartPresenter
import `in`.calvirio.naijadiary.compose.presenter.ComposeTagPresenter
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped

@Module
abstract class ComposeModule {

    @FragmentScoped
    @ContributesAndroidInjector(modules = [ComposeStartFragmentModule::class])
    internal abstract fun provideComposeStartFragment(): ComposeStartFragment

    /**
     * The tag fragment takes the activity-scoped presenter bound below, so it needs no module.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideComposeTagFragment(): ComposeTagFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [ComposeBanFragmentModule::class])
    internal abstract fun provideComposeBanFragment(): ComposeBanFragment

    @ActivityScoped
    @Binds
    internal abstract fun bindComposePresenter(presenter: ComposePresenter): ComposeContract.Presenter

    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: ComposeTagPresenter): ComposeTagContract.Presenter

    /**
     * Installed in the start fragment's own subcomponent, so each start fragment gets its own
     * presenter.
     */
    @Module
    abstract class ComposeStartFragmentModule {

        @FragmentScoped
        @Binds
        internal abstract fun bindComposeStarPresenter(presenter: ComposeStartPresenter): ComposeStartContract.Presenter
    }

    /**
     * Installed in the ban fragment's own subcomponent.
     */
    @Module
    abstract class ComposeBanFragmentModule {

        @FragmentScoped
        @Binds
        internal abstract fun bindComposeBanPresenter(presenter: ComposeBanPresenter): ComposeBanContract.Presenter
    }
}
