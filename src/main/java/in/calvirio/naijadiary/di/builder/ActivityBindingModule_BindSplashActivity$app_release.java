/*
 * Gives SplashActivity its own Dagger subcomponent, which lists EmptyModule as its only module
 * alongside the parent's bindings.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.di.module.EmptyModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSplashActivity$app_release {
    private ActivityBindingModule_BindSplashActivity$app_release() {
    }

    /**
     * Dagger implements this binding by returning the builder as the factory.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    /**
     * Any ActivityScoped binding in this subcomponent is held once per built instance.
     */
    @ActivityScoped
    @Subcomponent(modules = EmptyModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        /**
         * Calling create(activity) on this builder seeds the activity and then builds the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
