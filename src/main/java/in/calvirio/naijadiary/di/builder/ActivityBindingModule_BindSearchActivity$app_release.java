package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.modules.SearchModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSearchActivity$app_release {
    private ActivityBindingModule_BindSearchActivity$app_release() {
    }

    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

    /**
     * A parent component must not reuse this scope annotation, or Dagger reports an error.
     */
    @ActivityScoped
    @Subcomponent(modules = SearchModule.class)
    public interface SearchActivitySubcomponent extends b_2<SearchActivity> {

        /**
         * The Builder declares nothing itself, and Dagger subclasses it.
         */
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<SearchActivity> {
        }
    }
}
