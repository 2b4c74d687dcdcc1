package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.profile.module.ProfileModule;

/**
 * This registers the subcomponent with whichever component includes this module. ProfileModule is
 * installed in the subcomponent, not here.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindProfileActivity$app_release {
    private ActivityBindingModule_BindProfileActivity$app_release() {
    }

    /**
     * Dagger generates no code for this abstract method. It only binds the Builder to the return
     * type.
     */
    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = ProfileModule.class)
    public interface ProfileActivitySubcomponent extends b_2<ProfileActivity> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<ProfileActivity> {
        }
    }
}
