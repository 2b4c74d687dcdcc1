/*
 * Provides the Dagger subcomponent that injects PrivacySettingActivity, combining PrivacyModule
 * with whatever the parent component binds.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.privacy.PrivacyModule;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity;

/**
 * Listing the subcomponent in the module annotation attaches it to the parent graph; without it,
 * the Builder below could not be bound.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindPrivacySettingsActivity$app_release {
    private ActivityBindingModule_BindPrivacySettingsActivity$app_release() {
    }

    /**
     * Abstract with no body: Dagger resolves the parameter to the generated Builder and returns it
     * as the factory.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PrivacySettingActivitySubcomponent.Builder builder);

    /**
     * ActivityScoped ties scoped bindings to one subcomponent instance.
     */
    @ActivityScoped
    @Subcomponent(modules = PrivacyModule.class)
    public interface PrivacySettingActivitySubcomponent extends AndroidInjector<PrivacySettingActivity> {

        /**
         * No methods are declared here, so the build method must come from AndroidInjector.Builder, since Dagger
         * rejects a builder without one.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PrivacySettingActivity> {
        }
    }
}
