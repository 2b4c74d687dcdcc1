/*
 * Declares the Dagger subcomponent and its builder binding used to inject RecipientActivity, with
 * RecipientModule adding bindings on top of the parent's.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity;
import in.calvirio.naijadiary.dm.recepients.module.RecipientModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindRecipientActivity$app_release {
    private ActivityBindingModule_BindRecipientActivity$app_release() {
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RecipientActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = RecipientModule.class)
    public interface RecipientActivitySubcomponent extends AndroidInjector<RecipientActivity> {

        /**
         * An empty abstract builder whose implementation Dagger generates.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RecipientActivity> {
        }
    }
}
