package `in`.calvirio.naijadiary.dashboard.module

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.dashboard.contract.FollowFeedContract
import `in`.calvirio.naijadiary.dashboard.contract.HomeContract
import `in`.calvirio.naijadiary.dashboard.contract.TrendingFeedContract
import `in`.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment
import `in`.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment
import `in`.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter
import `in`.calvirio.naijadiary.dashboard.presenter.HomePresenter
import `in`.calvirio.naijadiary.dashboard.presenter.TrendingFeedPresenter
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped

/**
 * Dagger module for the home screen: it gives both feed fragments an injector and binds each
 * presenter contract to its concrete class.
 */
@Module
abstract class HomeModule {

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideFollowFeedFragment(): FollowFeedFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideTrendingFeedFragment(): TrendingFeedFragment

    /**
     * One HomePresenter per activity-scoped component.
     */
    @ActivityScoped
    @Binds
    abstract fun bindPresenter(presenter: HomePresenter): HomeContract.Presenter

    /**
     * These scoped bindings give one presenter instance per fragment component.
     */
    @FragmentScoped
    @Binds
    abstract fun bindFollowFeedPresenter(presenter: FollowFeedPresenter): FollowFeedContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun bindTrendingFeedPresenter(presenter: TrendingFeedPresenter): TrendingFeedContract.Presenter
}
