package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.post.module.PostModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindPostActivity$app_release {
    private ActivityBindingModule_BindPostActivity$app_release() {
    }

    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(PostActivitySubcomponent.Builder builder);

    /**
     * PostModule bindings with this scope are shared within one subcomponent instance.
     */
    @ActivityScoped
    @Subcomponent(modules = PostModule.class)
    public interface PostActivitySubcomponent extends b_2<PostActivity> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<PostActivity> {
        }
    }
}
