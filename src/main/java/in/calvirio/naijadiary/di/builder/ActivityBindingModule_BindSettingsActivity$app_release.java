package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.main.module.SettingsModule;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;

@dagger.Module(subcomponents = ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSettingsActivity$app_release {
    private ActivityBindingModule_BindSettingsActivity$app_release() {
    }

    /**
     * Dagger supplies the body, so the Builder parameter only needs to be assignable to the return
     * type.
     */
    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = SettingsModule.class)
    public interface SettingsActivitySubcomponent extends b_2<SettingsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<SettingsActivity> {
        }
    }
}
