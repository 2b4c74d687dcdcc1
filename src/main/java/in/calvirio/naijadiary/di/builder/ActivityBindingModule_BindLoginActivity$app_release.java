/*
 * Declares a child Dagger component that fills LoginActivity's injected members, drawing on
 * LoginModule and on the parent's bindings.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.module.LoginModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindLoginActivity$app_release {
    /**
     * The private constructor keeps the class from being instantiated; Dagger only reads its
     * annotations and its abstract binding.
     */
    private ActivityBindingModule_BindLoginActivity$app_release() {
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

    /**
     * ActivityScoped bindings are shared only within one built subcomponent, so each new build
     * yields fresh instances of them.
     */
    @ActivityScoped
    @Subcomponent(modules = LoginModule.class)
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

        /**
         * The body is left empty because its methods come from AndroidInjector.Builder and Dagger generates the
         * concrete class.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }
}
