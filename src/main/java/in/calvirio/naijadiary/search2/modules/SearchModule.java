/*
 * Wires the search screen into the dependency graph. The tag and profile presenter interfaces are
 * bound to their concrete presenters at fragment scope. The activity-scoped providers all start
 * from the SearchActivity instance: it serves as the @ActivityContext Context, its support
 * FragmentManager is read from it, and both go into the SearchPagerAdapter, so the adapter works
 * over that activity's own fragment manager.
 */
package in.calvirio.naijadiary.search2.modules;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.Binds;
import dagger.Provides;

import in.calvirio.naijadiary.di.qualifiers.ActivityContext;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.adapters.SearchPagerAdapter;
import in.calvirio.naijadiary.search2.contracts.ProfileContract;
import in.calvirio.naijadiary.search2.contracts.TagContract;
import in.calvirio.naijadiary.search2.fragments.SearchProfileFragment;
import in.calvirio.naijadiary.search2.fragments.SearchTagFragment;
import in.calvirio.naijadiary.search2.presenters.ProfileSearchPresenter;
import in.calvirio.naijadiary.search2.presenters.TagSearchPresenter;

@dagger.Module
public abstract class SearchModule {

    @Binds
    @FragmentScoped
    abstract TagContract.Presenter providesTagPresenter(TagSearchPresenter presenter);

    @Binds
    @FragmentScoped
    abstract ProfileContract.Presenter providesProfileSearchPresenter(ProfileSearchPresenter presenter);

    @Provides
    @ActivityScoped
    static FragmentManager providesFragmentManager(SearchActivity activity) {
        return activity.getSupportFragmentManager();
    }

    @Provides
    @ActivityScoped
    static SearchPagerAdapter providersPagerAdapter(@ActivityContext Context context,
            FragmentManager fragmentManager) {
        return new SearchPagerAdapter(context, fragmentManager);
    }

    @Provides
    @ActivityContext
    @ActivityScoped
    static Context providesContext(SearchActivity activity) {
        return activity;
    }

    /**
     * SearchModule_ProvideSearchTagFragment and SearchModule_ProvideSearchProfileFragment declare
     * the injector subcomponents for these two fragment types.
     */
    @FragmentScoped
    abstract SearchTagFragment provideSearchTagFragment();

    @FragmentScoped
    abstract SearchProfileFragment provideSearchProfileFragment();
}
