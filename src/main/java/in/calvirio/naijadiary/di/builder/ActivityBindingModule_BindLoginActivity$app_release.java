package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.module.LoginModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindLoginActivity$app_release {
    private ActivityBindingModule_BindLoginActivity$app_release() {
    }

    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = LoginModule.class)
    public interface LoginActivitySubcomponent extends b_2<LoginActivity> {

        /**
         * The body is left empty because its methods come from b_2.a_2 and Dagger generates the
         * concrete class.
         */
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<LoginActivity> {
        }
    }
}
