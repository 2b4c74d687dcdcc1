/*
 * Connects SettingsActivity to Dagger Android through a subcomponent built from SettingsModule and
 * the parent graph.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.main.module.SettingsModule;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;

@dagger.Module(subcomponents = ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSettingsActivity$app_release {
    private ActivityBindingModule_BindSettingsActivity$app_release() {
    }

    /**
     * Dagger returns the Builder itself as the factory; calling create on it seeds the activity
     * and builds the subcomponent.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Builder builder);

    /**
     * A binding in SettingsModule annotated ActivityScoped yields one object per built
     * subcomponent.
     */
    @ActivityScoped
    @Subcomponent(modules = SettingsModule.class)
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
