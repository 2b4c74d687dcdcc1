/*
 * Sets up a Dagger subcomponent whose inject method fills PostActivity's fields from PostModule
 * and from the enclosing component.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.post.module.PostModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindPostActivity$app_release {
    private ActivityBindingModule_BindPostActivity$app_release() {
    }

    /**
     * Binding the builder as an AndroidInjector.Factory lets callers create the injector without
     * naming the generated subcomponent class.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PostActivitySubcomponent.Builder builder);

    /**
     * Scoped bindings live exactly as long as one subcomponent instance.
     */
    @ActivityScoped
    @Subcomponent(modules = PostModule.class)
    public interface PostActivitySubcomponent extends AndroidInjector<PostActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostActivity> {
        }
    }
}
