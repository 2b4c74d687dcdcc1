/*
 * Registers a child Dagger component that injects SearchActivity, resolving dependencies from
 * SearchModule and from the parent component.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.modules.SearchModule;

/**
 * The subcomponents attribute lets the parent create this child, and the child in turn sees all of
 * the parent's bindings.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSearchActivity$app_release {
    private ActivityBindingModule_BindSearchActivity$app_release() {
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

    /**
     * ActivityScoped bindings are cached in the subcomponent instance, so one injected activity
     * gets a single shared copy of each.
     */
    @ActivityScoped
    @Subcomponent(modules = SearchModule.class)
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchActivity> {
        }
    }
}
