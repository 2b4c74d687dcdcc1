/*
 * Builds a Dagger subcomponent that fills ProfileActivity's injected members using ProfileModule
 * plus the parent's bindings.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.profile.module.ProfileModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindProfileActivity$app_release {
    private ActivityBindingModule_BindProfileActivity$app_release() {
    }

    /**
     * Dagger implements this abstract method and returns the Builder unchanged under the wider
     * factory type.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = ProfileModule.class)
    public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {

        /**
         * The activity instance is passed in through the inherited seedInstance, so the activity
         * itself can be injected inside the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {
        }
    }
}
