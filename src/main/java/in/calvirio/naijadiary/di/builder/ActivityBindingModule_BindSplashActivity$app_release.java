package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.di.module.EmptyModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

/**
 * Without this entry the Builder below has no binding in the parent graph.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSplashActivity$app_release {
    private ActivityBindingModule_BindSplashActivity$app_release() {
    }

    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = EmptyModule.class)
    public interface SplashActivitySubcomponent extends b_2<SplashActivity> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<SplashActivity> {
        }
    }
}
