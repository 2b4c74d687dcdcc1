/*
 * Wires the tag screen into Dagger's Android injection. Three fragment types get generated
 * injectors, and each tag presenter class is bound to the presenter interface its contract
 * declares. Code that asks for a contract presenter receives the concrete class, built through its
 * @Inject constructor. Swapping an implementation therefore only means changing the parameter type
 * of the matching binding here.
 */
package `in`.calvirio.naijadiary.bucketsAndTags.module

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagContract
import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract
import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagPostTypeContract
import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract
import `in`.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment
import `in`.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment
import `in`.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment
import `in`.calvirio.naijadiary.bucketsAndTags.presenter.TagLatestPostPresenter
import `in`.calvirio.naijadiary.bucketsAndTags.presenter.TagPostTypePresenter
import `in`.calvirio.naijadiary.bucketsAndTags.presenter.TagPresenter
import `in`.calvirio.naijadiary.bucketsAndTags.presenter.TagTrendingPresenter
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped

@Module
abstract class TagModule {

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideTagLatestPostFragment(): TagLatestPostFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideTagPostTypeFragment(): TagPostTypeFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideTagTrendingFragment(): TagTrendingFragment

    @ActivityScoped
    @Binds
    internal abstract fun providesPresenter(presenter: TagPresenter): TagContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun bindTagLatestPostPresenter(presenter: TagLatestPostPresenter): TagLatestPostContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun bindTagPostTypePresenter(presenter: TagPostTypePresenter): TagPostTypeContract.Presenter

    @FragmentScoped
    @Binds
    abstract fun bindTagTrendingPresenter(presenter: TagTrendingPresenter): TagTrendingContract.Presenter
}
